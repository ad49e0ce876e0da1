/*
 * Shows a four-column score table. setScores merges four score arrays into rows of four numbers
 * and pads the shorter arrays with zero. onBindViewHolder writes one row per list item with
 * alternating background colors. setScores must run before the list is shown, because rows stays
 * null until then and getItemCount reads it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;

public class ScoreboardAdapter extends RecyclerView.Adapter<ScoreboardAdapter.ScoreboardHolder> {
    private int[] rowSize = new int[2];
    private Context context;
    private CommonData screenScaler;
    private JSONArray rows;

    public ScoreboardAdapter(Context context, JSONArray scores) {
        this.context = context;
        this.screenScaler = CommonData.getInstance(context);
    }

    public void setScores(JSONArray score1, JSONArray score2, JSONArray score3, JSONArray score4) {
        try {
            // The row count is the length of the longest of the four arrays. For example, lengths
            // 3, 1, 0 and 2 give 3 rows.
            int rowCount = Math.max(score1.length(), Math.max(score2.length(), Math.max(score3.length(), score4.length())));
            rows = new JSONArray();

            // One row per index, a missing score is shown as 0
            for (int i = 0; i < rowCount; i++) {
                JSONArray rowValues = new JSONArray();
                // Example: score1 [5,7,9], score2 [4], score3 [] and score4 [2,6] give the rows
                // [5,4,0,2], [7,0,0,6] and [9,0,0,0].
                rowValues.put(i < score1.length() ? score1.getDouble(i) : 0);
                rowValues.put(i < score2.length() ? score2.getDouble(i) : 0);
                rowValues.put(i < score3.length() ? score3.getDouble(i) : 0);
                rowValues.put(i < score4.length() ? score4.getDouble(i) : 0);

                rows.put(rowValues);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public ScoreboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.callbreak_scoreboard_cell, parent, false);
        ScoreboardHolder holder = new ScoreboardHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ScoreboardHolder holder, int position) {
        try {
            // Indexes 0, 2, 4 and so on get the second color, and 1, 3, 5 and so on get the first,
            // which gives striped rows.
            if ((position + 1) % 2 == 0) {
                holder.rootLayout.setBackgroundColor(Color.parseColor("#8D071F"));
            } else {
                holder.rootLayout.setBackgroundColor(Color.parseColor("#A2142C"));
            }

            JSONArray data = rows.getJSONArray(position);
            // Joining a double to a string always shows a decimal part, so a score of 5 is shown
            // as "5.0".
            holder.cell1.setText("" + data.getDouble(0));
            holder.cell2.setText("" + data.getDouble(1));
            holder.cell3.setText("" + data.getDouble(2));
            holder.cell4.setText("" + data.getDouble(3));
        } catch (Exception ex) {
            Logger.logException("CallbreakScoreAdapter", "onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        return rows.length();
    }

    class ScoreboardHolder extends RecyclerView.ViewHolder {
        private TextView cell1, cell2, cell3, cell4;
        private ConstraintLayout rootLayout;
        private ConstraintLayout.LayoutParams layoutParams;

        public ScoreboardHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.clCellRoot);
            cell1 = view.findViewById(R.id.tv1);
            cell2 = view.findViewById(R.id.tv2);
            cell3 = view.findViewById(R.id.tv3);
            cell4 = view.findViewById(R.id.tv4);

            layoutParams = (ConstraintLayout.LayoutParams) cell1.getLayoutParams();
            // Only the first cell's height is set, to a scaled 70.
            layoutParams.height = screenScaler.scaleByWidth(70);
            cell1.setLayoutParams(layoutParams);

            screenScaler.applyTextStyle(cell1, 18);
            screenScaler.applyTextStyle(cell2, 18);
            screenScaler.applyTextStyle(cell3, 18);
            screenScaler.applyTextStyle(cell4, 18);
        }
    }
}
