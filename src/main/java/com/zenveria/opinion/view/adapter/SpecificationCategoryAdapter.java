/*
 * Shows specifications in two levels: outer rows are categories, each with a name and a nested
 * RecyclerView, and inner SpecificationAdapter rows are name and value pairs. Binding a category
 * gives its nested list a fresh vertical LinearLayoutManager and a new SpecificationAdapter over
 * that category's pairs. A recycled outer row therefore always shows the pairs of the category it
 * is bound to. Both levels treat a null list as empty. The context used for the nested layout
 * manager is captured when rows are inflated.
 */
package com.zenveria.opinion.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductSpecification;
import com.zenveria.opinion.model.pojo.ResSpecificationNameValue;

import java.util.List;

public class SpecificationCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor, with no setter. A null list gives zero categories.
     */
    private List<ResProductSpecification> categories;
    private Context context;

    public SpecificationCategoryAdapter(List<ResProductSpecification> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        if(categories == null)
            return 0;
        return categories.size();
    }

    public CategoryViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_specification_category, parent, false);
        // Stored for the nested layout manager built in bindCategory. Binding only happens on
        // holders created here, so it is set by then.
        this.context = parent.getContext();
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder)holder, position);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {

        holder.categoryNameText.setText(categories.get(position).getCategoryName());
        // Each category shows its specifications in a nested vertical list
        holder.specificationList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new inner adapter replaces whatever the recycled row held before. For example, a
        // category with 3 pairs shows 3 nested rows, and one with a null pair list shows none.
        SpecificationAdapter specificationAdapter = new SpecificationAdapter(categories.get(position).getResSpecificationNameValues());
        holder.specificationList.setAdapter(specificationAdapter);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return inflateViewHolder(parent, itemType);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryNameText;
        RecyclerView specificationList;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryNameText = (TextView) itemView.findViewById(R.id.tvCategoryName);
            specificationList = (RecyclerView) itemView.findViewById(R.id.rvSpecificationList);
        }
    }

    /**
     * A non-static inner class that reads only its own list of pairs, passed in by bindCategory.
     */
    class SpecificationAdapter extends RecyclerView.Adapter {
        /**
         * Held as given. A null list gives zero rows through getItemCount.
         */
        List<ResSpecificationNameValue> specifications;

        SpecificationAdapter(List<ResSpecificationNameValue> specifications) {
            this.specifications = specifications;
        }

        @Override
        public int getItemCount() {
            if(specifications == null)
                return 0;
            return specifications.size();
        }

        public SpecificationViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_specification, parent, false);
            return new SpecificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSpecification((SpecificationViewHolder) holder, position);
        }

        public void bindSpecification(SpecificationViewHolder holder, int position) {
            // Name and value are set exactly as stored, with no formatting.
            holder.specificationNameText.setText(specifications.get(position).getName());
            holder.specificationValueText.setText(specifications.get(position).getValue());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            return inflateViewHolder(parent, itemType);
        }

        class SpecificationViewHolder extends RecyclerView.ViewHolder {

            TextView specificationNameText, specificationValueText;

            public SpecificationViewHolder(View itemView) {
                super(itemView);
                specificationNameText = (TextView) itemView.findViewById(R.id.tvSpecificationName);
                specificationValueText = (TextView) itemView.findViewById(R.id.tvSpecificationValue);
            }
        }
    }
}
