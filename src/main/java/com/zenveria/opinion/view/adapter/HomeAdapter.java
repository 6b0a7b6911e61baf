/*
 * Builds the home screen as a vertical list of sections, each row holding its own horizontal
 * RecyclerView. bindSection styles the section's heading and gives its row a new
 * HorizontalListAdapter. That adapter's single view type comes from the section's typeId: 1 for
 * categories, 2 for products, 3 for opinions. The Context captured when holders are created is
 * reused by the binders and by Picasso inside the inner adapter. Clicks on View all and on any
 * inner item are forwarded to the HomeView listener, once to open the target and once for
 * tracking.
 */
package com.zenveria.opinion.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenveria.opinion.R;
import com.zenveria.opinion.home.HomeContract.HomeView;
import com.zenveria.opinion.model.pojo.ResHomeProductList;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * This stays null until setSections is first called; the row count treats null as empty.
     */
    private List<ResHomeProductList.ProductListBean> sections;
    /**
     * Captured in createSectionHolder and read during binding, which RecyclerView runs only after
     * a holder has been created.
     */
    private Context context;
    private HomeView listener;
    /**
     * Holds only the inner adapter of the row bound most recently; each bindSection call
     * overwrites it.
     */
    private HorizontalListAdapter sectionAdapter;
    public HomeAdapter(HomeView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (sections == null)
            return 0;
        return sections.size();
    }

    public SectionViewHolder createSectionHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_horizontal_product_view, parent, false);
        SectionViewHolder holder = new SectionViewHolder(view);
        // Each new section holder refreshes the shared context from its parent.
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((SectionViewHolder) holder, position);
    }

    public void bindSection(SectionViewHolder sectionHolder, int position) {
        // The typeId must be non-null here, since equals is called on it. Type 1 rows show no
        // heading and take the home background.
        if (sections.get(position).getTypeId().equals("1")) {
            sectionHolder.headingLayout.setVisibility(View.GONE);
            sectionHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.home_screen_background));
        } else {
            sectionHolder.headingLayout.setVisibility(View.VISIBLE);
            sectionHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            // A title appears only for a non-null, non-empty typeName, and View all appears only
            // for a non-empty collectionId.
            if (sections.get(position).getTypeName() != null && !sections.get(position).getTypeName().equals("")) {
                sectionHolder.titleText.setVisibility(View.VISIBLE);
                sectionHolder.titleText.setText(sections.get(position).getTypeName());
            } else {
                sectionHolder.titleText.setVisibility(View.GONE);
            }
            if (sections.get(position).getCollectionId() != null && !sections.get(position).getCollectionId().equals("")) {
                sectionHolder.viewAllText.setVisibility(View.VISIBLE);
            } else {
                sectionHolder.viewAllText.setVisibility(View.GONE);
            }
        }
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous section's items.
        sectionHolder.horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
         // parseInt needs a numeric typeId; a value such as "2" selects product cards for every
         // item in this section.
         sectionAdapter = new HorizontalListAdapter(sections.get(position).getItemList(), Integer.parseInt(sections.get(position).getTypeId()));
        sectionHolder.horizontalList.setAdapter(sectionAdapter);
    }

    public void setSections(List<ResHomeProductList.ProductListBean> sections) {
        this.sections = sections;
        notifyDataSetChanged();
        // Only the inner adapter last stored in sectionAdapter is refreshed here; the other rows
        // get new inner adapters when they are rebound.
        if(sectionAdapter!=null)
            sectionAdapter.refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionHolder(parent, viewType);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView horizontalList;
        TextView viewAllText;
        TextView titleText;
        RelativeLayout headingLayout;
        RelativeLayout mainLayout;

        public SectionViewHolder(View itemView) {
            super(itemView);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.rvHorizontalItem);
            viewAllText = (TextView) itemView.findViewById(R.id.tvViewAll);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            headingLayout = (RelativeLayout) itemView.findViewById(R.id.rlHeading);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.rlMain);
            viewAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section's adapter position is passed to openSection, and its typeName is
                    // sent for tracking.
                    listener.openSection(getAdapterPosition());
                    listener.trackViewAll(sections.get(getAdapterPosition()).getTypeName());
                }
            });
        }
    }

    /**
     * Every item of one section shares the type given to the constructor, so this adapter never
     * mixes row layouts.
     */
    public class HorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int itemViewType;
        List<ResHomeProductList.ProductListBean.ItemListBean> items;

        public HorizontalListAdapter(List<ResHomeProductList.ProductListBean.ItemListBean> items, int type) {
            this.itemViewType = type;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // The item list must be non-null, as its size is read without a check.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's type matches the one onCreateViewHolder used, so each cast below meets
            // the holder made for that type.
            switch (holder.getItemViewType()) {
                case 1:
                    ((CategoryViewHolder) holder).nameView.setText(items.get(position).getCategoryName());
                    break;
                case 2:
                    HomeProductViewHolder productViewHolder = ((HomeProductViewHolder) holder);
                    // Picasso shows the default drawable while loading and when the image cannot
                    // be loaded.
                    Picasso.with(context).load(items.get(position).getImageUrl()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(productViewHolder.imageView);
                    productViewHolder.nameView.setText(items.get(position).getProductName());
                    productViewHolder.ratingView.setText(items.get(position).getRating());
                    // The price shows with the rupee sign only when it is non-null, non-empty and
                    // not "0". For example, "499" shows as the rupee sign, a space and 499, while
                    // "0" hides the field.
                    if (items.get(position).getPrice()!=null && !items.get(position).getPrice().equals("" )&&!items.get(position).getPrice().equals("0")) {
                        productViewHolder.priceView.setVisibility(View.VISIBLE);
                        productViewHolder.priceView.setText("\u20B9 " + items.get(position).getPrice());
                    } else {
                        productViewHolder.priceView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    OpinionViewHolder opinionViewHolder = ((OpinionViewHolder) holder);
                    Picasso.with(context).load(items.get(position).getImageUrl()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(opinionViewHolder.imageView);
                    opinionViewHolder.nameView.setText(items.get(position).getProductName());
                    opinionViewHolder.ratingView.setText(items.get(position).getRating());
                    if (items.get(position).getPrice()!=null && !items.get(position).getPrice().equals("" )&&!items.get(position).getPrice().equals("0")) {
                        opinionViewHolder.priceView.setVisibility(View.VISIBLE);
                        opinionViewHolder.priceView.setText("\u20B9 " + items.get(position).getPrice());
                    } else {
                        opinionViewHolder.priceView.setVisibility(View.GONE);
                    }
                    // Opinion cards add the item's opinion text to the same fields a product card
                    // shows.
                    opinionViewHolder.opinionTextView.setText(items.get(position).getOpinionText());
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the same value for every position: the section's parsed typeId.
            return itemViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // A holder is made only for types 1, 2 and 3; any other type leaves holder null.
            switch (viewType) {
                case 1:
                    View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_category, parent, false);
                    holder = new CategoryViewHolder(categoryView);
                    break;
                case 2:
                    View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_product, parent, false);
                    holder = new HomeProductViewHolder(productView);
                    break;
                case 3:
                    View opinionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends_opinion, parent, false);
                    holder = new OpinionViewHolder(opinionView);
                    break;
            }
            return holder;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tvCategoryName);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Category and product clicks pass "1" to openItem, while opinion clicks
                        // pass "2"; the tracking call follows the open call.
                        listener.openItem(items.get(getAdapterPosition()), "1");
                        listener.trackCategory(items.get(getAdapterPosition()).getCategoryName());
                    }
                });
            }
        }

        public class HomeProductViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView nameView;
            TextView ratingView;
            TextView priceView;

            public HomeProductViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.ivProduct);
                nameView = (TextView) itemView.findViewById(R.id.tvName);
                ratingView = (TextView) itemView.findViewById(R.id.tvRating);
                priceView = (TextView) itemView.findViewById(R.id.tvPrice);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.openItem(items.get(getAdapterPosition()), "1");
                        // Tracking gets the clicked position and the section's item count, for
                        // example 2 and 10 for the third of ten products.
                        listener.trackProduct(getAdapterPosition(),items.size());
                    }
                });
            }
        }

        public class OpinionViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView nameView;
            TextView ratingView;
            TextView priceView;
            TextView opinionTextView;

            public OpinionViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.ivProduct);
                nameView = (TextView) itemView.findViewById(R.id.tvName);
                ratingView = (TextView) itemView.findViewById(R.id.tvRating);
                priceView = (TextView) itemView.findViewById(R.id.tvPrice);
                opinionTextView=(TextView)itemView.findViewById(R.id.tvOpinionText);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the item with "2" and reports the position and count the same way
                        // product clicks do.
                        listener.openItem(items.get(getAdapterPosition()), "2");
                        listener.trackOpinion(getAdapterPosition(),items.size());
                    }
                });
            }
        }
    }
}
