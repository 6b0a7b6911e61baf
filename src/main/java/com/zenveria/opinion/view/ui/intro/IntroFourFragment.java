/*
 * Supplies the fourth slide of the intro: it inflates the slide layout, loads the slide picture
 * with Picasso, and tells the intro screen which background and button colours to use.
 */
package com.zenveria.opinion.view.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import agency.tango.materialintroscreen.SlideFragment;

import com.squareup.picasso.Picasso;
import com.zenveria.opinion.R;

/**
 * Fourth intro slide, with its own layout and its image loaded into iv_intro.
 * buttonsColor() returns the shared intro_button colour.
 */
public class IntroFourFragment extends SlideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the intro screen attaches the returned view itself.
        View view = inflater.inflate(R.layout.intro_screen_four_fragment, container, false);

        // fit() waits until iv_intro is measured and scales the drawable to its size. The cast
        // needs an ImageView with that id.
        Picasso.with(getContext())
                .load(R.drawable.intro_screen_four)
                .fit()
                .into((ImageView) view.findViewById(R.id.iv_intro));

        return view;
    }

    @Override
    public int backgroundColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.slideFourth;
    }

    @Override
    public int buttonsColor() {
        return R.color.intro_button;
    }
}
