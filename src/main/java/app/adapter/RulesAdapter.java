/*
 * Shows a list of rule texts, one row per array entry, sized to the screen through CommonData. The
 * first row is laid out differently: its text wraps to its content up to a scaled width of 745,
 * and its up and down arrow images are shown. Every other row has a fixed scaled width of 930 with
 * the arrows hidden. The holder sets the sizes that never change once, and onBindViewHolder
 * switches between the two row layouts.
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

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RulesHolder> {
    /**
     * Held by reference and must be non-null, since getItemCount reads its length.
     */
    String[] rules;
    private CommonData screenScaler;
    private Context context;

    public RulesAdapter(Context context, String[] rules) {
        this.rules = rules;
        this.context = context;
        this.screenScaler = CommonData.getInstance(context);
    }

    @Override
    public void onBindViewHolder(RulesHolder holder, int position) {
        holder.ruleText.setText(rules[position]);

        // A recycled holder can move between row 0 and the other rows, so both branches set the
        // width, left margin and arrow visibility in full.
        if (position == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ruleText.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.leftMargin = screenScaler.scaleByWidth(15);
            holder.ruleText.setLayoutParams(layoutParams);
            holder.upArrow.setVisibility(View.VISIBLE);
            holder.downArrow.setVisibility(View.VISIBLE);
            // Keeps the wrapped first row from growing past 745 scaled units.
            holder.ruleText.setMaxWidth(screenScaler.scaleByWidth(745));

        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ruleText.getLayoutParams();
            layoutParams.width = screenScaler.scaleByWidth(930);
            layoutParams.leftMargin = screenScaler.scaleByWidth(15);
            holder.ruleText.setLayoutParams(layoutParams);
            // INVISIBLE, unlike GONE, keeps the arrows' space in the layout.
            holder.upArrow.setVisibility(View.INVISIBLE);
            holder.downArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RulesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bet_rummy_rules, parent, false);
        RulesHolder viewHolder = new RulesHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return rules.length;
    }

    class RulesHolder extends RecyclerView.ViewHolder {
        ConstraintLayout.LayoutParams layoutParams;
        TextView ruleText;
        ImageView upArrow, downArrow;

        public RulesHolder(View itemView) {
            super(itemView);
            View ivCoin = itemView.findViewById(R.id.ivCoin);
            layoutParams = (ConstraintLayout.LayoutParams) ivCoin.getLayoutParams();
            // The coin icon is a square with a scaled side of 40.
            layoutParams.height = layoutParams.width = screenScaler.scaleByWidth(40);
            upArrow = itemView.findViewById(R.id.ivBetUp);
            downArrow = itemView.findViewById(R.id.ivBetDown);
            ruleText = itemView.findViewById(R.id.tvRule);
            screenScaler.applyTextStyle(ruleText, 18);

            // Sets the width used by rows after the first; onBindViewHolder overrides it for row
            // 0.
            layoutParams = (ConstraintLayout.LayoutParams) ruleText.getLayoutParams();
            layoutParams.width = screenScaler.scaleByWidth(930);
            layoutParams.leftMargin = screenScaler.scaleByWidth(15);
            ruleText.setLayoutParams(layoutParams);


            // Both arrows are squares with a scaled side of 80 and a scaled left margin of 10.
            int width = screenScaler.scaleByWidth(80);
            int margin = screenScaler.scaleByWidth(10);
            layoutParams = (ConstraintLayout.LayoutParams) upArrow.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.height = width;
            layoutParams.width = width;

            layoutParams = (ConstraintLayout.LayoutParams) downArrow.getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.height = width;
            layoutParams.width = width;

            // Padding, all scaled by width: 7 on the left, 18 on top, none on the right and 15 at
            // the bottom.
            itemView.setPadding(screenScaler.scaleByWidth(7), screenScaler.scaleByWidth(18), 0, screenScaler.scaleByWidth(15));
        }
    }


}
