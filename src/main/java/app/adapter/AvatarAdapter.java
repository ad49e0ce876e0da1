/*
 * Shows a grid of avatars built from a server response and tracks which one is picked. setData
 * pulls "data" and its "aList", then rebuildList puts a blank slot 0 ahead of the avatars that are
 * not the current picture. onBindViewHolder draws slot 0 from profilePicUrl and the other rows
 * from each entry's "AvatarImage". A tap goes through AvatarClickListener, which posts a
 * SelectPositionRunnable; that runnable writes the static selectedPosition and rebinds every row
 * to move the check mark. selectedPosition and sharedAvatars are static, so every instance sees
 * the same values.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Avatar picker. Row 0 always shows the current image held in screenScaler.profilePicUrl. Rows from
 * 1 on show the remaining "aList" entries.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {
    /**
     * Static, so it outlives any one adapter and is shared by every instance. It is an index into
     * avatarList, where 0 means the current-avatar slot. setData does not reset it, so a new list
     * keeps the old index.
     */
    public static int selectedPosition = 0;
    /**
     * Set at the end of each successful rebuildList to the same array as avatarList, so other code
     * can read the filtered list without holding an adapter.
     */
    public static JSONArray sharedAvatars;
    public JSONArray avatarList;
    /**
     * Package-private so AvatarClickListener can create it lazily on the first tap and reuse it
     * after that.
     */
    Handler handler;
    /**
     * Scratch size shared by all holders and binds. Each updateItemSize call overwrites itemWidth
     * and itemHeight, so a value must be read right after the call that produced it.
     */
    private int itemWidth, itemHeight, itemSize[] = new int[2];
    private CommonData screenScaler;
    /**
     * The "data" object kept from setData; rebuildList reads its "activeId" on every rebuild.
     */
    private JSONObject dataObject;

    public AvatarAdapter(Context context, JSONObject data) {
        this.screenScaler = CommonData.getInstance(context);
        setData(data);
    }

    /**
     * The result is an empty object in slot 0, then each "aList" entry that has "_id" and is not
     * the current avatar. An entry counts as current if its "_id" equals "activeId" or its full
     * "AvatarImage" URL equals profilePicUrl, ignoring case in both. Example: aList [A(activeId),
     * B, C] becomes [{}, B, C], which is 3 rows. If avatarList is null the result is empty with no
     * slot 0. If anything throws, avatarList keeps the unfiltered aList.
     */
    public void rebuildList() {
        // profilePicUrl is passed through getFullUrl and stored back, so the URL comparison below
        // compares full URLs on both sides.
        screenScaler.profilePicUrl = screenScaler.getFullUrl(screenScaler.profilePicUrl);
        Logger.logError("AvatarAdapter", "reCreateArray called ======= Current image = " + screenScaler.profilePicUrl);
        try {
            JSONArray tempList = new JSONArray();
            if (avatarList != null) {
                // Slot 0 is reserved for the current avatar
                tempList.put(new JSONObject());
                for (int i = 0; i < avatarList.length(); i++) {
                    JSONObject data = avatarList.getJSONObject(i);
                    if (data.has("_id")) {
                        if (data.getString("_id").equalsIgnoreCase(dataObject.getString("activeId"))
                                || screenScaler.getFullUrl(data.getString("AvatarImage")).equalsIgnoreCase(screenScaler.profilePicUrl)) {
                            Logger.logError("AvatarAdapter", "Current Image = " + data + "   " + screenScaler.profilePicUrl);
                        } else {
                            tempList.put(data);
                        }
                    } else {
                        Logger.logError("AvatarAdapter", "Json Ignored = " + data);
                    }
                }
            }
            avatarList = tempList;
            sharedAvatars = tempList;
            Logger.logError("AvatarAdapter", "Recreated array = " + avatarList);
        } catch (Exception ex) {
            Logger.logException("AvatarAdapter", "changeArray", ex);
        }
    }

    public void setData(JSONObject data) {
        try {
            // Both fields are cleared first. If "data" or "aList" is missing, avatarList then
            // stays null and getItemCount returns 0 instead of showing the previous list.
            dataObject = null;
            avatarList = null;
            dataObject = data.getJSONObject("data");
            avatarList = dataObject.getJSONArray("aList");
            rebuildList();
        } catch (Exception ex) {
            Logger.logException("AvatarAdapter", "Error ", ex);
        }
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatart_item, parent, false);
        AvatarHolder holder = new AvatarHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        try {
            // Recomputed on every bind because the holder constructor last sized the 50x51 check
            // icon, which left itemWidth and itemHeight at that smaller size.
            updateItemSize(115, 115);
            // A new listener is made on every bind so it captures this row's current position.
            // Rows rebound after notifyDataSetChanged get fresh positions.
            holder.imageView.setOnClickListener(new AvatarClickListener(this, position));
            if (position == 0) {
                // Slot 0 subtracts a scaled margin of 10, while other rows subtract 5, so the
                // current avatar's image is drawn a little smaller.
                int margin = screenScaler.scaleByWidth(10);

                ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
                layoutParams.width = itemWidth - margin;
                layoutParams.height = itemHeight - margin;
                holder.imageView.setLayoutParams(layoutParams);

                // Slot 0 holds only an empty object, so its picture comes from profilePicUrl and
                // not from avatarList.
                ImageUtils.loadImage(holder.imageView, screenScaler.getFullUrl(screenScaler.profilePicUrl));
                // Views are recycled, so the check mark and border are first reset to unselected
                // and only then switched to selected if this row is the picked one.
                holder.checkView.setVisibility(View.GONE);
                holder.borderView.setBackgroundResource(R.drawable.avatar_back_normal);
                if (selectedPosition == 0) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.borderView.setBackgroundResource(R.drawable.avatar_back_selected);
                    holder.borderView.setOnClickListener(null);
                }

            } else {
                int margin = screenScaler.scaleByWidth(5);
                ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();

                layoutParams.width = itemWidth - margin;
                layoutParams.height = itemHeight - margin;
                holder.imageView.setLayoutParams(layoutParams);
                holder.imageView.setVisibility(View.VISIBLE);
                // Rows from 1 on read avatarList at the same index. This works because rebuildList
                // put the placeholder at index 0.
                ImageUtils.loadImage(holder.imageView, screenScaler.getFullUrl(avatarList.getJSONObject(position).getString("AvatarImage")));
                holder.checkView.setVisibility(View.GONE);
                holder.borderView.setBackgroundResource(R.drawable.avatar_back_normal);
                if (position == selectedPosition) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.borderView.setBackgroundResource(R.drawable.avatar_back_selected);
                    holder.borderView.setOnClickListener(null);
                }
            }
        } catch (Exception ex) {
            Logger.logException("AvatarAdapter", "onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        // avatarList is null only when setData could not find "data" or "aList".
        return avatarList == null ? 0 : avatarList.length();
    }

    public void updateItemSize(int w, int h) {
        itemSize = screenScaler.scaleDimensions(w, h);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    class AvatarHolder extends RecyclerView.ViewHolder {
        private ImageView borderView, imageView, checkView;
        private TextView priceView;

        public AvatarHolder(View itemView) {
            super(itemView);
            borderView = itemView.findViewById(R.id.ivBorder);
            imageView = itemView.findViewById(R.id.ivImg);
            checkView = itemView.findViewById(R.id.ivChecked);
            priceView = itemView.findViewById(R.id.tvPrice);

            // The border takes the full scaled 115x115 size, and the image is shrunk inside it by
            // a scaled margin of 10.
            updateItemSize(115, 115);
            ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) borderView.getLayoutParams();

            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            int margin = screenScaler.scaleByWidth(10);
            layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = itemWidth - margin;
            layoutParams.height = itemHeight - margin;
            imageView.setLayoutParams(layoutParams);

            // This reuses the shared size fields for the check icon, which is why onBindViewHolder
            // must restore the 115x115 size before it uses them.
            updateItemSize(50, 51);
            layoutParams = (ConstraintLayout.LayoutParams) checkView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            // Shifts the check icon by 7 scaled units downward and 7 to the left.
            checkView.setTranslationY(screenScaler.scaleByWidth(7));
            checkView.setTranslationX(screenScaler.scaleByWidth(-7));

            layoutParams = (ConstraintLayout.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.topMargin = screenScaler.scaleByWidth(20);
            screenScaler.applyTextStyle(priceView, 15);
        }
    }
}
