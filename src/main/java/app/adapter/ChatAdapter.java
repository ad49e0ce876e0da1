/*
 * Binds a JSONArray of chat messages to RecyclerView rows. Each row shows the message's "message"
 * text and "lastSent" time, on the right when its "from" field matches the saved user id and on
 * the left otherwise. Each holder's views are styled and width-limited once, when the holder is
 * created, through the CommonData instance obtained in the constructor. Binding then only changes
 * bias, margins and text. The adapter reads the array by index on every bind and count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder>
{
    private JSONArray messages;
    private Context context;
    private CommonData scaler;


    /**
     * The array is kept by reference, so later changes made to it elsewhere appear on the next
     * bind.
     */
    public ChatAdapter( Context context, JSONArray messages )
    {
        this.messages = messages;
        this.context = context;
        scaler = CommonData.getInstance( context );
    }

    @Override
    public void onBindViewHolder( @NonNull ChatViewHolder holder, int position )
    {
        try
        {
            // A missing key or a non-object entry throws a JSONException that the catch below
            // logs, and the row keeps whatever state it had reached before that point.
            JSONObject chat = messages.getJSONObject( position );

            String msgFrom = chat.getString( "from" );
            Logger.logError( "ChatBoxAdapter", "My id = " + PrefData.getSavedUserId() + "    from = " + msgFrom );

            // The match ignores case. A horizontalBias of 1.0 pushes the bubble and time to the
            // right edge, and 0.0 pushes them to the left. Both branches rewrite the bias because
            // a reused holder may last have shown a message from the other sender.
            if( msgFrom.equalsIgnoreCase(PrefData.getSavedUserId()) )
            {
                ConstraintLayout.LayoutParams myLayoutParams = (ConstraintLayout.LayoutParams) holder.messageView.getLayoutParams();
                myLayoutParams.horizontalBias = 1.0f;
                myLayoutParams.topMargin = scaler.scaleByWidth( 10 );
                holder.messageView.setLayoutParams( myLayoutParams );

                myLayoutParams = (ConstraintLayout.LayoutParams) holder.timeView.getLayoutParams();
                myLayoutParams.horizontalBias = 1.0f;
                myLayoutParams.rightMargin = scaler.scaleByWidth( 20 );
                holder.timeView.setLayoutParams( myLayoutParams );

                Logger.logError( "ChatBoxAdapter", "This is My data................!" );
            }
            else
            {
                ConstraintLayout.LayoutParams opLayoutParams = (ConstraintLayout.LayoutParams) holder.messageView.getLayoutParams();
                opLayoutParams.horizontalBias = 0.0f;
                opLayoutParams.topMargin = scaler.scaleByWidth( 10 );
                holder.messageView.setLayoutParams( opLayoutParams );
                opLayoutParams = (ConstraintLayout.LayoutParams) holder.timeView.getLayoutParams();
                opLayoutParams.horizontalBias = 0.0f;
                opLayoutParams.leftMargin = scaler.scaleByWidth( 20 );
                holder.timeView.setLayoutParams( opLayoutParams );

                Logger.logError( "ChatBoxAdapter", "This is opponent data.................!" );
            }

            holder.messageView.setText( chat.getString( "message" ) );
            holder.timeView.setText( chat.getString( "lastSent" ) );
        }
        catch ( Exception ex )
        {
            Logger.logException( "ChatBoxAdapter", "onBindViewHolder", ex );
        }
    }

    @NonNull
    @Override
    public ChatAdapter.ChatViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
    {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.feedmessage_item, parent, false );
        return new ChatViewHolder( view );
    }

    @Override
    public int getItemCount()
    {
        return messages.length();
    }

    /**
     * Only swaps the reference; it does not notify the RecyclerView itself.
     */
    public void setMessages( JSONArray messages )
    {
        this.messages = messages;
    }

    class ChatViewHolder extends RecyclerView.ViewHolder
    {
        private TextView timeView, messageView;
        public ChatViewHolder( View itemView )
        {
            super(itemView);

            timeView = itemView.findViewById( R.id.tvTime );
            messageView = itemView.findViewById( R.id.tvMsg );

            scaler.applyTextStyle( messageView, 20 );
            scaler.applyTextStyle( timeView, 15 );

            // Messages wrap at 60% of the screen width, for example 648 px when screenWidth is
            // 1080.
            messageView.setMaxWidth( (int)(scaler.screenWidth * 0.6f) );
        }
    }

    int[] scaledSize = new int[2];
}
