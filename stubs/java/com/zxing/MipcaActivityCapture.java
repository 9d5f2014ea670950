/*
 * Stand-in for the app's bundled ZXing module's com.zxing.MipcaActivityCapture (the camera QR
 * scanner). This build has no camera scanner: the screen takes the code's text as the user gives
 * it (typed or pasted) and returns it as the scanner does, RESULT_OK with the text in the extra
 * "result". Back returns RESULT_CANCELED.
 */
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonix.im.R;

public class MipcaActivityCapture extends Activity implements View.OnClickListener {

    private EditText resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zxing_capture_title);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText(R.string.zxing_capture_hint);
        root.addView(hint);

        resultText = new EditText(this);
        resultText.setId(R.id.zxing_capture_text);
        root.addView(resultText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(R.id.zxing_capture_ok);
        ok.setText(R.string.zxing_capture_ok);
        ok.setOnClickListener(this);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String text = resultText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.zxing_capture_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
