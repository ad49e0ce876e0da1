/*
 * Lists preset chat messages as buttons. Tapping one hands that string to ChatClickListener, which
 * closes the chat box and sends the message. The adapter keeps the given JSONArray by reference,
 * so the array must be non-null and the item count follows its current length.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;

public class ChatBoxAdapter extends RecyclerView.Adapter<ChatBoxAdapter.ChatHolder> {

    /**
     * Package-private so ChatHolder and ChatClickListener can reach them. itemWidth and itemHeight
     * are overwritten by each updateItemSize call.
     */
    int itemWidth, itemHeight, itemSize[] = new int[2];
    CommonData screenScaler;
    private Context context;
    private JSONArray messages;

    public ChatBoxAdapter(Context context, JSONArray messages) {
        this.messages = messages;
        this.context = context;
        this.screenScaler = CommonData.getInstance(context);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        try {
            // getString turns a non-string entry into text. A bad index is caught and logged, and
            // the recycled button then keeps its old text and listener.
            String message = messages.getString(position);
            holder.messageButton.setText(message);
            holder.messageButton.setOnClickListener(new ChatClickListener(this, message));
        } catch (Exception ex) {
            Logger.logException("ChatBoxAdapter", "onBindViewHolder", ex);
        }
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_box_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return messages.length();
    }

    public void updateItemSize(int w, int h) {
        itemSize = screenScaler.scaleDimensions(w, h);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    class ChatHolder extends RecyclerView.ViewHolder {
        Button messageButton;
        ConstraintLayout rootLayout;
        ConstraintLayout.LayoutParams layoutParams;

        public ChatHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.clItemRoot);
            messageButton = itemView.findViewById(R.id.btnCBMessage);

            // Only the height of the scaled 180x45 size is applied to the button.
            updateItemSize(180, 45);
            layoutParams = (ConstraintLayout.LayoutParams) messageButton.getLayoutParams();
            layoutParams.height = itemHeight;

            // Both margins scale by screen width: 10 on the left and right, 5 above and below.
            int margin = screenScaler.scaleByWidth(10);
            int verticalMargin = screenScaler.scaleByWidth(5);
            layoutParams = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.setMargins(margin, verticalMargin, margin, verticalMargin);
            rootLayout.setLayoutParams(layoutParams);

            screenScaler.applyButtonStyle(messageButton, 15);
        }
    }
}
