/*
 * Lists winners, each with a name and a profile image. Each entry in the given array needs "un"
 * for the name and "pp" for the picture path. getFullUrl turns that path into a full URL before
 * DownloadImageHelper loads it. The array is kept by reference and must be non-null, since
 * getItemCount reads its length.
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
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinnerBottomAdapter extends RecyclerView.Adapter<WinnerBottomAdapter.WinnerHolder> {
    private final String logTag = "WinnerScreenBottomList";
    /**
     * Scratch size that every updateItemSize call overwrites, so the holder reads it right after
     * each call.
     */
    int itemWidth, itemHeight;
    int[] itemSize = new int[2];
    private CommonData screenScaler;
    private Context context;
    private JSONArray winners;

    public WinnerBottomAdapter(Context context, JSONArray winners) {
        this.context = context;
        this.screenScaler = CommonData.getInstance(context);
        this.winners = winners;
    }

    @Override
    public void onBindViewHolder(WinnerHolder holder, int position) {
        try {
            // A missing "un" or "pp" throws and the error is logged. Whatever the row had not yet
            // updated keeps its content from its previous use, since views are recycled.
            JSONObject data = winners.getJSONObject(position);
            Logger.logError(logTag, "data = " + data);
            holder.nameView.setText(data.getString("un"));
            // Passes 0 in the slot where ArtWinnerAdapter passes a drawable id, and uses the same
            // delay of 1000.
            DownloadImageHelper.displayImageWithDelay(
                    screenScaler.getFullUrl(data.getString("pp")),
                    holder.profileView,
                    0,
                    1000,
                    null);
        } catch (Exception e) {
            Logger.logException(logTag, "onBindViewHolder", e);
        }
    }

    @Override
    public WinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_bottom_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return winners.length();
    }

    public void updateItemSize(int w, int h) {
        itemSize = screenScaler.scaleDimensions(w, h);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    class WinnerHolder extends RecyclerView.ViewHolder {
        ImageView holderView, bgView, profileView;
        TextView nameView;
        ConstraintLayout.LayoutParams layoutParams;

        public WinnerHolder(View itemView) {
            super(itemView);
            holderView = itemView.findViewById(R.id.imgWinnerProfileHolder);
            bgView = itemView.findViewById(R.id.imgWinnerProfileBg);
            profileView = itemView.findViewById(R.id.imgWinnerProfile);

            nameView = itemView.findViewById(R.id.tvWinnerName);

            // The name label gets a box scaled from 120x70.
            updateItemSize(120, 70);
            layoutParams = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            // The background image is a square scaled from 70x70, and the profile image sits
            // inside it with a scaled margin of 10 on every side.
            updateItemSize(70, 70);
            layoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            int margin = screenScaler.scaleByWidth(10);
            layoutParams = (ConstraintLayout.LayoutParams) profileView.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);

            // The frame is scaled from 210x74. This call must come after the two reads above,
            // because it overwrites the shared size.
            updateItemSize(210, 74);
            layoutParams = (ConstraintLayout.LayoutParams) holderView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            screenScaler.applyTextStyle(nameView, 15);
        }
    }
}
