/*
 * Lists joinable tables built from the "data" array of a JSON object; each row shows a fee, a
 * prize and a join button. Every bind gives the join button a JoinTouchListener for that row's
 * item. Those listeners share lastClickTime and touchBounds on this adapter, so the 500 ms
 * debounce spans all rows. One chips drawable, sized once in the constructor, is drawn beside both
 * amounts in every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableListAdapter extends RecyclerView.Adapter<TableListAdapter.TableViewHolder> {
    CommonData dimens;
    private Context context;
    private ArrayList<JSONObject> items;
    private Drawable chipsIcon;
    int itemWidth;
    int itemHeight;
    int[] size = new int[2];
    /**
     * Elapsed-realtime of the last accepted join release; JoinTouchListener reads and writes it.
     */
    long lastClickTime;
    /**
     * Join button bounds, in parent coordinates, from the latest press on any row.
     */
    Rect touchBounds;

    public TableListAdapter(JSONObject jObj, Context context) {
        this.context = context;
        try {
            // The list is created before parsing, so a missing or malformed "data" array leaves it
            // empty or holding the entries read before the failure, and getItemCount stays valid.
            items = new ArrayList<>();
            JSONArray data = jObj.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                items.add(data.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dimens = CommonData.getInstance(context);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 40
        // design units square, scaled by width.
        chipsIcon = context.getResources().getDrawable(R.drawable.chips_icon);
        chipsIcon.setBounds(0, 0, dimens.scaleByWidth(40), dimens.scaleByWidth(40));
    }

    @Override
    public void onBindViewHolder(final TableViewHolder holder, int position) {
        try {
            final JSONObject item = items.get(position);
            // A new listener on every bind captures this row's item, so a recycled holder never
            // joins the table it showed before.
            holder.joinButton.setOnTouchListener(new JoinTouchListener(this, item));
            LocalizedStrings.setButtonText(holder.joinButton, LocalizedStrings.dealScreenData, 3);
            holder.feeText.setText("");
            holder.prizeText.setText("");
            holder.feeText.setText(NumberFormatUtils.formatCompact(item.getLong("fee")));
            holder.prizeText.setText(NumberFormatUtils.formatCompact(item.getLong("prize")));
        } catch (Exception e) {
            Logger.logException("TableListAdapter", "onBindViewHolder", e);
        }
    }

    @Override
    public @NonNull
    TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_list, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the scaled design dimensions in itemWidth and itemHeight for the holder to read right
     * after.
     */
    public void updateSize(int width, int height) {
        size = dimens.scaleDimensions(width, height);
        itemWidth = size[0];
        itemHeight = size[1];
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView feeText;
        private TextView prizeText;
        private Button joinButton;
        private RecyclerView.LayoutParams parentParams;
        private ConstraintLayout.LayoutParams params;

        public TableViewHolder(View v) {
            super(v);
            // The cast needs clParent to be the row's root, whose params RecyclerView supplies on
            // inflation. It fixes the row height at 100 and the gap below at 15 scaled units.
            parentParams = (RecyclerView.LayoutParams) v.findViewById(R.id.clParent).getLayoutParams();
            parentParams.bottomMargin = dimens.scaleByWidth(15);
            parentParams.height = dimens.scaleByWidth(100);

            feeText = v.findViewById(R.id.tvJoiningFee);
            // The same drawable instance is shared by both labels in every row.
            feeText.setCompoundDrawables(chipsIcon, null, null, null);
            feeText.setCompoundDrawablePadding(dimens.scaleByWidth(10));
            dimens.applyTextStyle(feeText, 24);
            params = (ConstraintLayout.LayoutParams) feeText.getLayoutParams();
            params.leftMargin = dimens.scaleByWidth(20);

            prizeText = v.findViewById(R.id.tvPrizeUpto);
            prizeText.setCompoundDrawables(chipsIcon, null, null, null);
            prizeText.setCompoundDrawablePadding(dimens.scaleByWidth(10));
            dimens.applyTextStyle(prizeText, 24);

            joinButton = v.findViewById(R.id.btnJoin);
            dimens.applyButtonStyle(joinButton, 22);
            // 200 x 78 design units for the join button, read at once from itemWidth and
            // itemHeight.
            updateSize(200, 78);
            params = (ConstraintLayout.LayoutParams) joinButton.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            params.leftMargin = dimens.scaleByWidth(20);

        }
    }
}
