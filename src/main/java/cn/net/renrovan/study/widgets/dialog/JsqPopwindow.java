/*
 * Implements a four-function calculator in a popup window with one display and a keypad. The
 * constructor inflates the keypad and sizes the window, but the keys respond only after initClick
 * registers this object as their listener. Every key press goes through onClick, which keeps three
 * pieces of state: the first operand text, the second operand text and the pending operator code.
 * Digits and the point build the first operand until an operator key sets type, and the second
 * operand after that. Equals parses both, computes, shows the result and resets the state.
 */
package cn.net.renrovan.study.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.renrovan.study.R;

public class JsqPopwindow extends PopupWindow implements View.OnClickListener {

    /**
     * tv_sign is bound to the view whose id is tv_defeat, and onClick matches that id for the sign
     * key.
     */
    TextView tv_result, tv_clear, tv_sign, tv_percent, tv_div, tv_seven, tv_eight, tv_nine, tv_mul, tv_four, tv_five, tv_six, tv_sub,
            tv_one, tv_two, tv_three, tv_add, tv_close, tv_zero, tv_point, tv_equal;
    /**
     * Operands are kept as typed text rather than numbers, so they can hold partial input such as
     * "", "-" or "3."; only the percent and equals keys parse them.
     */
    String firstNum = "";
    String secondNum = "";
    // pending operator: 0 none, 1 add, 2 sub, 3 mul, 4 div
    int type = 0;

    /**
     * PopupWindow's no-argument constructor runs implicitly, and the content view and size are set
     * in initView.
     */
    public JsqPopwindow(Activity activity) {
        initView(activity);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_jsq, null);
        tv_result = view.findViewById(R.id.tv_result);
        tv_clear = view.findViewById(R.id.tv_clear);
        tv_sign = view.findViewById(R.id.tv_defeat);
        tv_percent = view.findViewById(R.id.tv_percent);
        tv_div = view.findViewById(R.id.tv_div);
        tv_seven = view.findViewById(R.id.tv_seven);
        tv_eight = view.findViewById(R.id.tv_eight);
        tv_nine = view.findViewById(R.id.tv_nine);
        tv_mul = view.findViewById(R.id.tv_mul);
        tv_four = view.findViewById(R.id.tv_four);
        tv_five = view.findViewById(R.id.tv_five);
        tv_six = view.findViewById(R.id.tv_six);
        tv_sub = view.findViewById(R.id.tv_sub);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_add = view.findViewById(R.id.tv_add);
        tv_close = view.findViewById(R.id.tv_close);
        tv_zero = view.findViewById(R.id.tv_zero);
        tv_point = view.findViewById(R.id.tv_point);
        tv_equal = view.findViewById(R.id.tv_equal);

        setContentView(view);
        // Both dimensions wrap the inflated keypad, so the popup takes the layout's own size.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Must be called after construction, because the constructor sets no click listeners on the
     * keys.
     */
    public void initClick() {
        tv_clear.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_percent.setOnClickListener(this);
        tv_div.setOnClickListener(this);
        tv_seven.setOnClickListener(this);
        tv_eight.setOnClickListener(this);
        tv_nine.setOnClickListener(this);
        tv_mul.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_six.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_zero.setOnClickListener(this);
        tv_point.setOnClickListener(this);
        tv_equal.setOnClickListener(this);
    }


    /**
     * Resets the display to "0" and empties both operands and the operator; the clear key uses it,
     * and so does the division-by-zero path before it shows its message.
     */
    public void clear() {
        tv_result.setText("0");
        firstNum = "";
        secondNum = "";
        type = 0;
    }

    @Override
    public void onClick(View v) {
        // type decides which operand a key edits: 0 means the first operand, and any operator code
        // means the second.
        switch (v.getId()) {
            case R.id.tv_clear:
                clear();
                break;
            case R.id.tv_defeat:
                // Sign toggle removes a minus if one is present, puts "-0" before a leading point,
                // and otherwise prefixes a minus. For example "" becomes "-", ".5" becomes "-0.5"
                // and "-0.5" becomes "0.5".
                if (type > 0) {
                    if (secondNum.contains("-")) {
                        secondNum = secondNum.replace("-", "");
                    } else if (secondNum.startsWith(".")) {
                        secondNum = "-0" + secondNum;
                    } else {
                        secondNum = "-" + secondNum;
                    }
                    tv_result.setText(secondNum);

                } else {
                    if (firstNum.contains("-")) {
                        firstNum = firstNum.replace("-", "");
                    } else if (firstNum.startsWith(".")) {
                        firstNum = "-0" + firstNum;
                    } else {
                        firstNum = "-" + firstNum;
                    }
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_percent:
                if (type > 0) {
                    try {
                        // Blank or sign-only text makes Double.valueOf throw; the empty catch then
                        // leaves the operand and the display as they were.
                        double second = Double.valueOf(secondNum);
                        if (second != 0) {
                            // Zero is left untouched; otherwise the text becomes the double's
                            // string, so "12" becomes "0.12" and "5" becomes "0.05", and later
                            // digits append to that text.
                            second = second / 100;
                            secondNum = second + "";
                            tv_result.setText(secondNum);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        double first = Double.valueOf(firstNum);
                        if (first != 0) {
                            first = first / 100;
                            firstNum = first + "";
                            tv_result.setText(firstNum);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.tv_div:
                // Operator keys only record the operator. Pressing another one before equals
                // replaces it, and nothing is computed until equals.
                type = 4;
                break;
            case R.id.tv_seven:
                if (type > 0) {
                    secondNum = secondNum + "7";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "7";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_eight:
                if (type > 0) {
                    secondNum = secondNum + "8";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "8";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_nine:
                if (type > 0) {
                    secondNum = secondNum + "9";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "9";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_mul:
                type = 3;
                break;
            case R.id.tv_four:
                if (type > 0) {
                    secondNum = secondNum + "4";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "4";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_five:
                if (type > 0) {
                    secondNum = secondNum + "5";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "5";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_six:
                if (type > 0) {
                    secondNum = secondNum + "6";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "6";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_sub:
                type = 2;
                break;
            case R.id.tv_one:
                if (type > 0) {
                    secondNum = secondNum + "1";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "1";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_two:
                if (type > 0) {
                    secondNum = secondNum + "2";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "2";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_three:
                if (type > 0) {
                    secondNum = secondNum + "3";
                    tv_result.setText(secondNum);
                } else {
                    firstNum = firstNum + "3";
                    tv_result.setText(firstNum);
                }
                break;
            case R.id.tv_add:
                type = 1;
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_zero:
                if (type > 0) {
                    // Only an operand that is exactly "0" refuses another zero. A blank operand
                    // takes one, and "0" followed by "5" gives "05", which Double.valueOf reads as
                    // 5.
                    if (!secondNum.equals("0")) {
                        secondNum = secondNum + "0";
                        tv_result.setText(secondNum);
                    }
                } else {
                    if (!firstNum.equals("0")) {
                        firstNum = firstNum + "0";
                        tv_result.setText(firstNum);
                    }
                }

                break;
            case R.id.tv_point:
                if (type > 0) {
                    // Each operand can hold at most one point. A point on a blank operand gives
                    // ".", which equals later treats as 0.
                    if (!secondNum.contains(".")) {
                        secondNum = secondNum + ".";
                        tv_result.setText(secondNum);
                    }
                } else {
                    if (!firstNum.contains(".")) {
                        firstNum = firstNum + ".";
                        tv_result.setText(firstNum);
                    }
                }
                break;
            case R.id.tv_equal:
                // Operands with no digit (blank, a lone point or sign) count as 0, and a leading
                // point gets a zero, so ".5" becomes "0.5" before parsing.
                if (TextUtils.isEmpty(firstNum) || firstNum.equals(".") || firstNum.equals("-") || firstNum.equals("-.")) {
                    firstNum = "0";
                }
                if (firstNum.startsWith(".")) {
                    firstNum = "0" + firstNum;
                }
                if (TextUtils.isEmpty(secondNum) || secondNum.equals(".") || secondNum.equals("-") || secondNum.equals("-.")) {
                    secondNum = "0";
                }
                if (secondNum.startsWith(".")) {
                    secondNum = "0" + secondNum;
                }
                // After the normalising above, forms such as "-.5" and "3." still parse, as -0.5
                // and 3.0.
                double first = Double.valueOf(firstNum);
                double second = Double.valueOf(secondNum);
                double result = 0;
                // With type 0 no case sets result, so equals shows "0.0" whatever the first
                // operand holds.
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        result = first + second;
                        break;
                    case 2:
                        result = first - second;
                        break;
                    case 3:
                        result = first * second;
                        break;
                    case 4:
                        // Division by zero clears all state, shows an error message in place of a
                        // result and returns, so the reset below is skipped; the next key press
                        // overwrites the message.
                        if (second != 0) {
                            result = first / second;
                        } else {
                            clear();
                            tv_result.setText("分母不能为0!");
                            return;
                        }
                        break;
                }
                // The result is a double, so 7 + 5 shows "12.0". The operands are then emptied, so
                // the next digit starts a new calculation instead of building on the result.
                tv_result.setText(result + "");
                firstNum = "";
                secondNum = "";
                type = 0;
                break;
        }


    }
}
