// Stand-in for TUIConversation's ConversationListLayout: one row per conversation (a placeholder avatar
// with the title's first character, then the title); a row tap goes to the item listener, an avatar
// tap to the head listener.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

/**
 * A vertical LinearLayout, where the real ConversationListLayout is a RecyclerView fed by an
 * adapter, so rows here are never recycled.
 */
public class ConversationListLayout extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnHeadClickListener onHeadClickListener;

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        onHeadClickListener = listener;
    }

    /** Rebuilds the rows from the list. */
    public void setConversations(List<ConversationInfo> conversations) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        for (int i = 0; i < conversations.size(); i++) {
            final int position = i;
            final ConversationInfo info = conversations.get(i);
            String title = info.getTitle() == null ? "" : info.getTitle();
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView head = new TextView(getContext());
            head.setText(title.isEmpty() ? "" : title.substring(0, 1));
            head.setTextColor(Color.WHITE);
            head.setGravity(Gravity.CENTER);
            head.setBackgroundColor(0xFF4A90E2);
            row.addView(head, new LayoutParams((int) (44 * density), (int) (44 * density)));
            TextView name = new TextView(getContext());
            name.setText(title);
            name.setTextSize(16);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, info);
                }
            });
            head.setOnClickListener(v -> {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onItemClick(v, position, info);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnHeadClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }
}
