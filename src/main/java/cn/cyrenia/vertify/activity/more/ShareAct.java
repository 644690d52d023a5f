/*
 * Shows the content extra and, on a tap, offers it as plain text through the system share chooser.
 */
package cn.cyrenia.vertify.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the "content" extra; sharing sends it on and returns result 1. */
public class ShareAct extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra("content"));
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(this);
        layout.addView(content);
        layout.addView(share);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("content"));
        // A null title gives the chooser its default title. The chooser is started before this
        // activity finishes, so it stays on screen.
        startActivity(Intent.createChooser(send, null));
        // Result 1 is set whether or not the user picks a target, since the choice is not awaited.
        setResult(1);
        finish();
    }
}
