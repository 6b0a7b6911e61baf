/*
 * Lists friend names as numbered rows. The list given to the constructor is kept as is, and a null
 * list is shown as empty. The raw-typed bind path casts each holder to FriendViewHolder, the only
 * holder this adapter creates.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.R;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {

    List<String> friends;

    public FriendsAdapter(List<String> friends) {
        this.friends = friends;
    }

    @Override
    public int getItemCount() {
        if (friends == null)
            return 0;
        return friends.size();
    }

    public FriendViewHolder createFriendHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends, parent, false);
        FriendViewHolder holder = new FriendViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriend((FriendViewHolder) holder, position);
    }

    public void bindFriend(FriendViewHolder holder, int position) {

        // Numbers start at 1: the name at position 0 shows as "1. " followed by the name, position
        // 4 as "5. ", and so on.
        holder.nameView.setText((position + 1) + ". " + friends.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendHolder(parent, viewType);
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvFriendName);
        }
    }
}
