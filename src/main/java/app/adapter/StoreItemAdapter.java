/*
 * Binds a JSON array of store plans to RecyclerView cards, each with a price button, an amount, an
 * image and an optional badge. The plan type set in the constructor or in updateData picks one of
 * two looks. Type 1 uses the chips ribbon, red-outlined discount text and each plan's "Chips"
 * count; any other value uses the diamond ribbon, yellow-outlined text and "Coins". The view
 * holder sizes each child by calling updateSize and then reading the shared itemWidth and
 * itemHeight, so every call must be followed directly by its reads. Errors from missing JSON keys
 * are caught and logged per row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.MagicTextView;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import app.api.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreItemAdapter extends RecyclerView.Adapter<StoreItemAdapter.StoreItemViewHolder> {
    private Context context;
    private CommonData dimens;
    private int itemWidth;
    private int itemHeight;
    /**
     * A value of 1 selects the chips look; any other value selects the coins look, both when
     * binding and when a holder is created.
     */
    private int planType;
    Handler handler;
    private JSONArray items = new JSONArray();
    /**
     * Holds the last result of scaleDimensions as [width, height]; every updateSize call
     * overwrites it.
     */
    int[] size = new int[2];
    EventTracker listener;

    public StoreItemAdapter(Context context, JSONArray items, int type, EventTracker listener) {
        this.context = context;
        this.dimens = CommonData.getInstance(context);
        planType = type;
        this.listener = listener;
        try {
            this.items = items;
        } catch (Exception e) {
            Logger.logException("StoreItemAdapter", "StoreItemAdapter ", e);
        }
    }

    /**
     * Returns the plan at pos, or logs and returns null when the index is out of range or the
     * entry is not an object.
     */
    public JSONObject getItem(int pos) {
        try {
            return items.getJSONObject(pos);
        } catch (Exception e) {
            Logger.logException("StoreItemAdapter", "getClickedData", e);
        }
        return null;
    }

    /**
     * Only replaces the two fields; rows that are already bound keep their look until they are
     * bound again.
     */
    public void updateData(JSONArray items, int type) {
        try {
            planType = type;
            this.items = items;
        } catch (Exception e) {
            Logger.logException("StoreItemAdapter", "2222 StoreItemAdapter ", e);
        }
    }

    @Override
    public @NonNull
    StoreItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item, parent, false);
        return new StoreItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreItemViewHolder holder, final int pos) {
        try {
            JSONObject obj = items.getJSONObject(pos);

            // The price string is used unchanged as the buy button's label.
            String value = obj.getString("Price");
            // Holders are recycled, so the shadows and stroke from the previous plan are cleared
            // before the branch below adds the ones for this type. The stroke width of 2 and
            // shadow radius of 8 are design units scaled to the screen width.
            holder.discountText.clearInnerShadows();
            holder.discountText.clearOuterShadows();
            holder.discountText.setStroke(0, 0);
            int width = dimens.scaleByWidth(2);
            int radius = dimens.scaleByWidth(8);

            long amount;
            // Each branch sets all three backgrounds, both text colours, the discount outline and
            // the amount key, so a row that changes type between binds keeps nothing from the
            // other look.
            if (planType == 1) {
                holder.backgroundImage.setBackgroundResource(R.drawable.store_coin_plaholder);
                holder.tagImage.setBackgroundResource(R.drawable.store_chips_ribbon);
                holder.discountTagImage.setBackgroundResource(R.drawable.offer_patch_1);
                holder.tagText.setTextColor(Color.WHITE);
                holder.discountText.setTextColor(Color.YELLOW);
                holder.discountText.addOuterShadow(radius, 0, 0, Color.RED);
                holder.discountText.addInnerShadow(radius, 0, 0, Color.RED);
                holder.discountText.setStroke(width, Color.RED);
                amount = obj.getLong("Chips");
                // Loads the plan image from the full URL built from "PlanImage", with the chips
                // stack as the placeholder.
                DownloadImageHelper.displayImageWithDelay(dimens.getFullUrl(obj.getString("PlanImage")), holder.chipsImage, R.drawable.chips_stack_new, 0, null);
            } else {
                holder.backgroundImage.setBackgroundResource(R.drawable.store_coin_plaholder_1);
                holder.tagImage.setBackgroundResource(R.drawable.store_diamond_ribbon);
                holder.discountTagImage.setBackgroundResource(R.drawable.offer_patch);
                holder.tagText.setTextColor(Color.BLACK);
                holder.discountText.setTextColor(Color.BLACK);
                holder.discountText.addOuterShadow(radius, 0, 0, Color.YELLOW);
                holder.discountText.addInnerShadow(radius, 0, 0, Color.YELLOW);
                holder.discountText.setStroke(width, Color.YELLOW);
                amount = obj.getLong("Coins");
                DownloadImageHelper.displayImageWithDelay(dimens.getFullUrl(obj.getString("PlanImage")), holder.chipsImage, R.drawable.store_coin_icon, 0, null);
            }
            holder.buyButton.setText(value);
            // The amount is shown through formatCompact rather than as raw digits.
            holder.valueText.setText(NumberFormatUtils.formatCompact(amount));
            // A new listener on every bind ties the buy button to this row's position.
            holder.buyButton.setOnClickListener(new BuyClickListener(this, pos));
            // Badge priority: a discount of 1 percent or more wins and hides the ribbon. Otherwise
            // the first of _mostpopular, _bestoffer and _Starterpack that equals 1 picks the
            // ribbon text (string 3, 4 or 2). Example: poff 0, _mostpopular 0, _bestoffer 1 shows
            // string 4 and never reads _Starterpack.
            if (obj.getInt("poff") >= 1) {
                // Example: poff 25 gives "25%", a line break, then localized store string 27
                // padded with spaces.
                holder.discountText.setText(obj.getInt("poff") + "%\n " + LocalizedStrings.getText(LocalizedStrings.storeData, 27) + " ");
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountTagImage.setVisibility(View.VISIBLE);
                holder.tagImage.setVisibility(View.INVISIBLE);
                holder.tagText.setVisibility(View.INVISIBLE);
            } else {
                holder.discountText.setVisibility(View.INVISIBLE);
                holder.discountTagImage.setVisibility(View.INVISIBLE);
                if (obj.getInt("_mostpopular") == 1) {
                    LocalizedStrings.setTextViewText(holder.tagText, LocalizedStrings.storeData, 3);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagImage.setVisibility(View.VISIBLE);
                } else if (obj.getInt("_bestoffer") == 1) {
                    LocalizedStrings.setTextViewText(holder.tagText, LocalizedStrings.storeData, 4);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagImage.setVisibility(View.VISIBLE);
                } else if (obj.getInt("_Starterpack") == 1) {
                    LocalizedStrings.setTextViewText(holder.tagText, LocalizedStrings.storeData, 2);
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagImage.setVisibility(View.VISIBLE);
                } else {
                    // With no badge, both ribbon views are hidden but keep their space, while both
                    // discount views are removed from the layout.
                    holder.tagText.setVisibility(View.INVISIBLE);
                    holder.tagImage.setVisibility(View.INVISIBLE);
                    holder.discountTagImage.setVisibility(View.GONE);
                    holder.discountText.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            Logger.logException("StoreItemAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Scales a width and height given in design units and stores them in size, itemWidth and
     * itemHeight for the holder to read next.
     */
    public void updateSize(int width, int height) {
        size = dimens.scaleDimensions(width, height);
        itemWidth = size[0];
        itemHeight = size[1];
    }

    /**
     * Finds the card's child views once and applies scaled sizes, margins and text styles; binding
     * changes only content, colours and visibility.
     */
    class StoreItemViewHolder extends RecyclerView.ViewHolder {
        Button buyButton;
        TextView valueText;
        ImageView chipsImage;
        ImageView backgroundImage;
        TextView tagText;
        ImageView tagImage;
        MagicTextView discountText;
        ImageView discountTagImage;

        public StoreItemViewHolder(View view1) {
            super(view1);

            buyButton = view1.findViewById(R.id.btnSIBuy);
            valueText = view1.findViewById(R.id.tvSIValue);
            chipsImage = view1.findViewById(R.id.ivSIImg);
            backgroundImage = view1.findViewById(R.id.ivSIBack);
            tagText = view1.findViewById(R.id.tvSITagText);
            tagImage = view1.findViewById(R.id.ivSITag);
            discountText = view1.findViewById(R.id.tvSITagText1);
            discountTagImage = view1.findViewById(R.id.ivSITag1);

            // Each updateSize call replaces itemWidth and itemHeight, so a view's params must be
            // set before the next call. Here the values are 220 x 232 for the card background.
            updateSize(220, 232);
            ConstraintLayout.LayoutParams bgParam = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
            bgParam.width = itemWidth;
            bgParam.height = itemHeight;

            int margin = dimens.scaleByWidth(10);

            // Scale the side margins of the item's root view
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            view1.setLayoutParams(params);

            updateSize(80, 77);
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) chipsImage.getLayoutParams();
            param.width = itemWidth;
            param.height = itemHeight;
            // The placeholder background is chosen from planType as it stands when this holder is
            // created.
            if (planType == 1)
                chipsImage.setBackgroundResource(R.drawable.chips_stack_new);
            else
                chipsImage.setBackgroundResource(R.drawable.store_coin_icon);

            // 189 x 56 sizes the buy button; the value label only gets a bottom margin and keeps
            // its own size.
            updateSize(189, 56);
            param = (ConstraintLayout.LayoutParams) buyButton.getLayoutParams();
            param.width = itemWidth;
            param.height = itemHeight;

            param = (ConstraintLayout.LayoutParams) valueText.getLayoutParams();
            param.bottomMargin = dimens.scaleByWidth(6);

            // 128 x 123 sizes the ribbon image, whose text is offset by the margins below.
            updateSize(128, 123);
            param = (ConstraintLayout.LayoutParams) tagImage.getLayoutParams();
            param.width = itemWidth;
            param.height = itemHeight;
            param.topMargin = dimens.scaleByWidth(1);

            param = (ConstraintLayout.LayoutParams) tagText.getLayoutParams();
            param.topMargin = dimens.scaleByWidth(10);
            param.leftMargin = dimens.scaleByWidth(10);

            // 90 x 95 sizes the discount badge, which its top and right margins keep near the
            // card's top right.
            updateSize(90, 95);
            param = (ConstraintLayout.LayoutParams) discountTagImage.getLayoutParams();
            param.width = itemWidth;
            param.height = itemHeight;
            param.topMargin = dimens.scaleByWidth(11);
            param.rightMargin = dimens.scaleByWidth(9);

            // Text sizes are given in design units.
            dimens.applyTextStyle(valueText, 20);
            dimens.applyButtonStyle(buyButton, 19);
            dimens.applyTextStyle(tagText, 11);
            dimens.applyTextStyleWithWeight(discountText, 15, 1);

            // The top padding pushes the ribbon text down onto the ribbon image; the discount text
            // gets a small right inset.
            tagText.setPadding(0, dimens.scaleByWidth(17), 0, 0);
            discountText.setPadding(0, 0, dimens.scaleByWidth(3), 0);
        }
    }
}
