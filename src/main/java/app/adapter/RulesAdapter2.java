/*
 * Lists rule strings, one row each, with a scaled coin icon and text width set when the holder is
 * made. After expand is called, rows bound from then on switch their text to full width with
 * scaled side margins of 50. The flag is never reset, and the adapter is not notified here, so
 * visible rows change only on rebind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

public class RulesAdapter2 extends RecyclerView.Adapter<RulesAdapter2.RuleViewHolder> {

    String[] rules;
    private CommonData config;
    private Context context;
    private boolean expanded = false;

    public RulesAdapter2(Context c, String[] rules) {
        this.rules = rules;
        context = c;
        config = CommonData.getInstance(context);
    }

    public void expand(){
        expanded = true;
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        holder.ruleText.setText(rules[position]);
        // Only the expanded case touches layout at bind; unexpanded rows keep the fixed width set
        // in the holder constructor.
        if(expanded){
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams)holder.ruleText.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.leftMargin = lp.rightMargin = config.scaleByWidth(50);
            holder.ruleText.setLayoutParams(lp);
        }
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_rummy_rules, parent, false);
        return new RuleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rules.length;
    }

    class RuleViewHolder extends RecyclerView.ViewHolder {

        TextView ruleText;
        ConstraintLayout.LayoutParams layoutParams;

        public RuleViewHolder(View view) {
            super(view);
            // The coin icon is sized to 40 scaled units square; its layout params are read and
            // changed in place.
            layoutParams = (ConstraintLayout.LayoutParams) view.findViewById(R.id.ivCoin).getLayoutParams();
            layoutParams.width = layoutParams.height = config.scaleByWidth(40);

            ruleText = (TextView) view.findViewById(R.id.tvRule);
            config.applyTextStyle(ruleText, 18);
            layoutParams = (ConstraintLayout.LayoutParams) ruleText.getLayoutParams();
            // The fixed text width of 930 design units is used until the adapter is expanded.
            layoutParams.width = config.scaleByWidth(930);
            layoutParams.leftMargin = config.scaleByWidth(15);
            ruleText.setLayoutParams(layoutParams);

            int margin = config.scaleByWidth(7);
            view.setPadding(margin, config.scaleByWidth(18), 0, config.scaleByWidth(15));
        }
    }
}
