/*
 * Builds a text field and a send button in code. A tap wraps the id extra and the typed text into
 * a JSON object and starts a SoapRequestString on a new thread to call saveComment. The answer
 * arrives through a Handler. handleMessage shows a failure toast when msg.obj is null; otherwise
 * it shows a success toast and closes the screen.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cyrenia.vertify.network.webservice.SoapRequestString;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the typed comment on the message of the "id" extra. */
public class DynComment extends Activity implements View.OnClickListener, Handler.Callback {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        try {
            // The message id goes under the key interfaces and the text under content.
            String json = new JSONObject().put("interfaces", getIntent().getStringExtra("id"))
                    .put("content", input.getText().toString()).toString();
            // onClick runs on the UI thread, so new Handler(this) binds to its looper and
            // handleMessage runs there and may show toasts and finish. Every tap starts another
            // request.
            new Thread(new SoapRequestString(1, new Handler(this), "json", json, SoapRequestString.NAMESPACE,
                    SoapRequestString.URL, "saveComment")).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj == null) {
            Toast.makeText(this, "评论发送失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "评论已发送", Toast.LENGTH_SHORT).show();
            // The screen closes only after success, so the typed text stays after a failure.
            finish();
        }
        return true;
    }
}
