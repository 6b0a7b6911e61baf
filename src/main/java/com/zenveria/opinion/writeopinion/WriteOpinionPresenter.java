// Shows the product's features to
// rate, keeps the user's ratings and recommend choice, and sends the opinion to write_review/.
package com.zenveria.opinion.writeopinion;

import com.zenveria.opinion.OpinionApplication;
import com.zenveria.opinion.model.ResponseCallback;
import com.zenveria.opinion.model.pojo.ReqWriteOpinion;
import com.zenveria.opinion.model.pojo.ResProductFeature;
import com.zenveria.opinion.model.pojo.ResWriteOpinion;

import java.util.List;

/**
 * Order of use: construct it, which registers it with the view, start it to size the ratings and
 * show the form, feed setRating and setRecommended from the view, then submit, which checks login,
 * every rating and the recommend choice before sending.
 */
public class WriteOpinionPresenter implements WriteOpinionContract.Presenter {
    private WriteOpinionContract.View view;
    /**
     * Ratings are written into these same objects on send, so the objects passed in are changed.
     */
    private List<ResProductFeature> features;
    private String productName;
    private String productId;
    /**
     * The user's rating per feature position; 0 until the user rates it.
     */
    private double[] ratings;
    /**
     * 1 recommend, 0 not recommend, -1 not chosen yet.
     */
    private int recommended = -1;

    public WriteOpinionPresenter(WriteOpinionContract.View view, List<ResProductFeature> features, String productName, String productId) {
        this.view = view;
        this.features = features;
        this.productName = productName;
        this.productId = productId;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Shown on the first start only: a later start (back from sign-in) keeps the ratings the
        // list already shows.
        if (ratings == null) {
            // Sized from the feature count, so setRating before start fails on the null array, and
            // a position outside the list throws.
            ratings = new double[features.size()];
            view.setTitle(productName);
            view.showFeatures(features);
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void setRating(int position, double rating) {
        ratings[position] = rating;
    }

    @Override
    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    @Override
    public void submit() {
        // Checked first, so a logged-out user gets the sign-in prompt even with an empty form.
        if (!OpinionApplication.getInstance().getRepository().isLoggedIn()) {
            view.showLoginPrompt("Please login to write an opinion. Do you want to login?");
            return;
        }
        for (int i = 0; i < ratings.length; i++) {
            // A value of exactly 0 counts as unrated; with ratings {4, 0, 0} the error names
            // feature 1 and stops there.
            if (ratings[i] == 0) {
                // The ratings are at the top of the form.
                view.showRatingError("Please rate " + features.get(i).getFeatureName(), 0);
                return;
            }
        }
        if (recommended == -1) {
            view.showWarning("Please tell whether you recommend this product");
            return;
        }
        sendOpinion();
    }

    private void sendOpinion() {
        view.showProgress("Saving Opinion");
        for (int i = 0; i < ratings.length; i++) {
            // Copied into the feature objects only once every check has passed.
            features.get(i).setRating(ratings[i]);
        }
        ReqWriteOpinion req = new ReqWriteOpinion();
        req.setUserId(OpinionApplication.getInstance().getRepository().getUserId());
        req.setProductId(productId);
        req.setPros(view.getPros());
        req.setCons(view.getCons());
        // By now 0 or 1, since -1 was turned away in submit.
        req.setRecommended(recommended);
        req.setResProductFeatureList(features);
        OpinionApplication.getInstance().getRepository().writeOpinion(req, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // If the screen is gone when the answer arrives, the result is dropped without
                // touching the view.
                if (view.isActive()) {
                    // The cast assumes the remote source gives a ResWriteOpinion for this call.
                    ResWriteOpinion res = (ResWriteOpinion) o;
                    view.hideProgress();
                    // A false result inside a successful response still lands in onSuccess; the
                    // server's message is shown as it is.
                    if (res.getResult()) {
                        view.showOpinionSaved(res.getMessage(), productName);
                    } else {
                        view.showMessage(res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view.isActive()) {
                    view.hideProgress();
                    view.showMessage("Something went wrong");
                }
            }
        });
    }
}
