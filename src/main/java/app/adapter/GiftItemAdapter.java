/*
 * Shows a grid of gift or sticker cards, parsed from the JSON string held in CommonData.lastError
 * under data.gift or data.sticker. A type of 1 picks gifts and any other value picks stickers,
 * both in the constructor and in setTabType. Each bound card loads its image from the GiftImage
 * URL, prices itself from GiftChips or GiftCoins, and gets a GiftClickListener with its JSON. Card
 * sizes are scaled once per holder through updateItemSize, which writes the shared itemWidth and
 * itemHeight fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftItemAdapter extends RecyclerView.Adapter<GiftItemAdapter.GiftViewHolder> {

    private CommonData appConfig;
    private int itemWidth, itemHeight;
    private int[] itemSize = new int[2];
    private Context context;
    public int selectedPosition;
    private org.json.JSONArray items;
    int tabType; //1 - Gifts , otherwise Stickers

    public GiftItemAdapter(Context c, byte type) {
        context = c;
        appConfig = CommonData.getInstance(context);
        tabType = type;
        try {
            // If parsing fails, items stays null and getItemCount reports 0, so the list is shown
            // empty.
            JSONObject response = new JSONObject(appConfig.lastError);
            JSONObject data = response.getJSONObject("data");
            if(type == 1){
                items = data.getJSONArray("gift");
            } else {
                items = data.getJSONArray("sticker");
            }
        } catch (JSONException e) {
            Logger.logError("GiftItemAdapter", "");
        }
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, final int position) {
        try {
            JSONObject json = items.getJSONObject(position);
            if(tabType == 1){
                holder.container.setBackgroundResource(R.drawable.gift_selector1);
            } else {
                holder.container.setBackgroundResource(R.drawable.gift_selector2);
            }
            // Recycled holders keep the previous card's picture, so the bitmap, drawable and
            // background are cleared before the new image loads.
            holder.image.setImageBitmap(null);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(0);
            DownloadImageHelper.displayImageWithDelay(appConfig.getFullUrl(json.getString("GiftImage")),
                    holder.image, 0, 0, null);

            long chips = json.getLong("GiftChips");
            long coins = json.getLong("GiftCoins");
            // A card is shown as free when neither price is positive; otherwise chips win over
            // coins. For example, chips 0 and coins 500 shows the coin icon and the compact form
            // of 500.
            if(chips <= 0 && coins <= 0){
                holder.priceIcon.setVisibility(View.GONE);
                LocalizedStrings.setTextViewText(holder.priceText, LocalizedStrings.spinGameData, 3);
            } else {
                if(chips > 0){
                    holder.priceIcon.setBackgroundResource(R.drawable.chips_icon);
                    holder.priceText.setText(NumberFormatUtils.formatCompact(chips));
                } else {
                    holder.priceIcon.setBackgroundResource(R.drawable.icn_coin_big);
                    holder.priceText.setText(NumberFormatUtils.formatCompact(coins));
                }
                holder.priceIcon.setVisibility(View.VISIBLE);
            }

            holder.container.setOnClickListener(new GiftClickListener(this, json));
        } catch (Exception e) {
            Logger.logException("GiftItemAdapter", "onBindViewHolder", e);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
        return new GiftViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length();
    }

    /**
     * Only the tab and the data are swapped here; rows already bound change when they are rebound.
     */
    public void setTabType(byte type) {
        tabType = type;
        try {
            JSONObject response = new JSONObject(appConfig.lastError);
            JSONObject data = response.getJSONObject("data");
            if(type == 1){
                items = data.getJSONArray("gift");
            } else {
                items = data.getJSONArray("sticker");
            }
        } catch (Exception e) {
            Logger.logException("GiftItemAdapter", "setTabNo", e);
        }
    }

    /**
     * Writes the scaled size into itemWidth and itemHeight, so it must run before those fields are
     * read; each call overwrites the last result.
     */
    public void updateItemSize(int width, int height) {
        itemSize = appConfig.scaleDimensions(width, height);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public ImageView image, priceIcon;
        public TextView priceText;

        public GiftViewHolder(View view) {
            super(view);
            container = (ConstraintLayout) view.findViewById(R.id.clGIHolder);
            image = (ImageView) view.findViewById(R.id.ivGiftImg);
            priceIcon = (ImageView) view.findViewById(R.id.ivGiftPriceIcn);
            priceText = (TextView) view.findViewById(R.id.tvGiftPrice);

            // Card size in design units, scaled to the screen before being applied.
            int idtlWidth = 152;
            int idtlHeight = 164;
            updateItemSize(idtlWidth, idtlHeight);
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) container.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            int margin = appConfig.scaleByWidth(10);
            lp.setMargins(margin, margin, margin, margin);

            lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            lp.leftMargin = appConfig.scaleByWidth(10);
            lp.topMargin = lp.rightMargin = lp.leftMargin;
            lp.bottomMargin = appConfig.scaleByWidth(37);

            // The same scratch fields are reused for the price icon, so the card size must already
            // have been copied into its layout params above.
            idtlWidth = 26;
            idtlHeight = 26;
            updateItemSize(idtlWidth, idtlHeight);
            lp = (ConstraintLayout.LayoutParams) priceIcon.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            lp.rightMargin = appConfig.scaleByWidth(7);

            appConfig.applyTextStyle(priceText, 12);
        }
    }
}
