/*
 * Binds a list of GameRewardInfo to item_scroll_reward rows: avatar resource, nickname, and amount
 * with 元 appended. The list is held by reference, not copied, so the caller's later changes appear
 * only after the caller notifies the adapter. Under LooperLinearLayoutManager, positions are
 * already wrapped with floorMod, so list.get stays in range.
 */
package com.solsavex.gzkc.gameui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsavex.gzkc.R;
import com.solsavex.gzkc.bean.game.GameRewardInfo;

import java.util.List;

/**
 * 首页滚动的提现播报：头像、昵称、金额
 */
public class ScrollRewardAdapter extends RecyclerView.Adapter<ScrollRewardAdapter.Holder> {
    private final List<GameRewardInfo> list;

    public ScrollRewardAdapter(List<GameRewardInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so the row gets its layout params, but not attached, because
        // attachToRoot is false.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameRewardInfo info = list.get(position);
        holder.imgAvatar.setImageResource(info.getAvatarRes());
        holder.tvName.setText(info.getNickname());
        // For example, amount "0.3" shows as 0.3元. A null amount would show as null元 through
        // string concatenation.
        holder.tvAmount.setText(info.getAmount() + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once per holder, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgAvatar;
        final TextView tvName;
        final TextView tvAmount;

        Holder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
