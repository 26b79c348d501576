// Stand-in for TUIKit's chat pages: the IM service is not rebuilt, so the chat screen shows only the
// chat's name (extra "chatName") and that messaging is not available.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("chatName"));
        name.setTextSize(18);
        name.setGravity(Gravity.CENTER);
        page.addView(name);
        TextView note = new TextView(this);
        note.setText("聊天服务暂未接入");
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, pad, 0, 0);
        page.addView(note);
        setContentView(page);
    }
}
