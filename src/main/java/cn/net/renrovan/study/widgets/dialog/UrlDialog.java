/*
 * Shows a title, a description and up to two buttons in a dialog that neither the back key nor a
 * tap outside can close. Callers set the text through the chained setters before the first show,
 * because onCreate runs initView once and reads those fields there. Confirm closes the dialog and
 * reports to the OnCloseListener, while cancel closes it and finishes the hosting activity.
 * Tapping either description line opens a fixed web address through an ACTION_VIEW intent.
 */
package cn.net.renrovan.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.net.renrovan.study.R;

public class UrlDialog extends Dialog {

    private Activity context;
    private View line;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView tv_desc;
    private TextView tv_desc2;
    private TextView tv_title;
    private String desc;
    private String title;
    private String positiveName;
    private String negativeName;
    private String posColor;
    private String negColor;
    private OnCloseListener listener;

    public UrlDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor stores the listener that the confirm button uses.
     */
    public UrlDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = this.getWindow();
        // 0xffffff has a zero alpha byte, so the window itself is transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
        // Together with setCancelable(false) in initView, this leaves the buttons or a call to
        // dismiss as the only ways the dialog closes.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_url);
        initView();
    }

    private void initView() {
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        tv_desc = findViewById(R.id.tv_desc);
        tv_desc2 = findViewById(R.id.tv_desc2);
        tv_title = findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and finishes the hosting activity.
                dismiss();
                context.finish();
            }
        });
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener runs after dismiss, and this path always passes confirm as true.
                listener.onClick(UrlDialog.this, true);
            }
        });
        tv_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://app.example/v1/wv/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w738");
                // ACTION_VIEW leaves the choice of app to the system; both description lines open
                // the same address.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
        tv_desc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://app.example/v1/wv/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w738");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });

        // A button whose name is unset or empty is hidden. If both are hidden, the dialog has no
        // button and, being non-cancelable, can only be closed from code.
        if (TextUtils.isEmpty(positiveName)) {
            submitTxt.setVisibility(View.GONE);
        } else {
            submitTxt.setVisibility(View.VISIBLE);
            submitTxt.setText(positiveName);
        }

        if (TextUtils.isEmpty(negativeName)) {
            cancelTxt.setVisibility(View.GONE);
        } else {
            cancelTxt.setVisibility(View.VISIBLE);
            cancelTxt.setText(negativeName);
        }

        // The divider between the buttons appears only when both buttons are shown.
        if (!TextUtils.isEmpty(positiveName) && !TextUtils.isEmpty(negativeName)) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(posColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            submitTxt.setTextColor(Color.parseColor(posColor));
        }
        // The cancel color is applied only when the cancel button is shown.
        if (!TextUtils.isEmpty(negColor) && !TextUtils.isEmpty(negativeName)) {
            cancelTxt.setTextColor(Color.parseColor(negColor));
        }

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Only tv_desc takes the caller's text; tv_desc2 keeps what the layout gives it.
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        setCancelable(false);
    }

    /**
     * Returns this so the setters chain. It overloads Dialog's setTitle for String arguments and
     * only fills tv_title, since the window was requested without a title bar.
     */
    public UrlDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UrlDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public UrlDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public UrlDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * The submit button calls this with confirm set to true; the cancel path does not call it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
