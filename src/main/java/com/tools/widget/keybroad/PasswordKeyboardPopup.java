/*
 * Builds and shows a popup soft keyboard for entering a password into an EditPasswd editor, in one
 * of three layouts: digits, letters or symbols. The constructor copies the editor's current
 * password into a buffer, inflates the keyboard view and calls rebuildKeyboard. rebuildKeyboard
 * reads keyboardType and EditPasswd.keyboardEnabled, fills the matching key array in fixed or
 * shuffled order, and then builds rows of Buttons sized from the editor's root view width. Each
 * builder ends by measuring the root layout by hand and storing the height in the editor's
 * popupHeight. Clicks go to one listener per layout, and function keys are marked with fixed ids;
 * refresh repeatedly schedules MaskTimerTask on a shared Timer.
 */
package com.tools.widget.keybroad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

import java.util.Random;
import java.util.Timer;

/**
 * Holds the typed text, the chosen layout and the key order; the listeners and handler are built
 * with a reference to this popup.
 */
public final class PasswordKeyboardPopup extends PopupWindow {
    /**
     * Starts as a copy of the editor's current password. It is public, so code outside this class
     * can read or change it directly.
     */
    public StringBuffer passwordBuffer;
    /**
     * Set once in the constructor: 100 when the editor reports a max length of 0, otherwise the
     * editor's maxLength field.
     */
    int maxLength;
    final EditPasswd passwordEditor;
    private LinearLayout rootLayout;
    private LinearLayout keyboardLayout;
    private ImageView hiddenToggleView;
    /**
     * Selects the layout in rebuildKeyboard: exactly "num" gives digits, "abc" in any case gives
     * letters (only exact "ABC" gives uppercase), and anything else gives symbols.
     */
    String keyboardType;
    /*定时刷新*/
    Timer timer=null;
    /**
     * Attached to every button the letter layout builds, shift, delete, switch and confirm keys
     * included.
     */
    private View.OnClickListener keyClickListener = new AbcToastKeyListener(
            this);
    /**
     * Attached to every button the symbol layout builds, function keys included.
     */
    public View.OnClickListener symbolClickListener = new SymbolToastKeyListener(
            this);
    /**
     * Attached to every button the number layout builds, function keys included.
     */
    private View.OnClickListener numberClickListener = new PlainKeyListener(
            this);
    Handler keyboardHandler = new HideMessageHandler(this);
    int inputType;
    /**
     * Equal to ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2), and used wherever
     * those constants would be.
     */
    private static final int WC_MATCH = -1;
    private static final int WC_WRAP = -2;
    /**
     * Digits in the order they appear on the number keys; replaced on each rebuild of the number
     * layout.
     */
    private int[] digitOrder = new int[10];
    /**
     * 26 letters in button order: indices 0-9 fill the top row, 10-18 the second and 19-25 the
     * third.
     */
    private String[] letterKeys = new String[26];
    /**
     * 32 symbols in button order: indices 0-29 fill the first three rows and 30-31 the first two
     * keys of the bottom row.
     */
    private String[] symbolKeys = new String[32];

    /**
     * Fixed ids put on function keys so they can be told apart from character keys, which get no
     * id here. The same id is reused across layouts; for example, the delete key is always 1004.
     */
    private int shiftButtonId = 1000;
    private int numSwitchButtonId = 1001;
    private int abcSwitchButtonId = 1002;
    private int symbolSwitchButtonId = 1003;
    private int deleteButtonId = 1004;
    private int confirmButtonId = 1005;
    private int extraButtonId = 1006;

    /**
     * The constructor needs the editor's activity and root view to be ready, because keys are
     * inflated with the activity and sized from the root view width.
     */
    public PasswordKeyboardPopup(EditPasswd passwdEdit, Context context, int type,
                                 String operateType) {
        super(context);
        passwordEditor = passwdEdit;
        inputType = type;
        keyboardType = operateType;
        passwordBuffer = new StringBuffer();
        // The buffer starts with whatever the editor already holds, so keys typed now are added
        // after the existing text rather than replacing it.
        passwordBuffer.append(passwordEditor.getPassword());
        // A max length of 0 from the editor is read as no limit given, and 100 is used instead.
        if ((passwdEdit.readMaxLength() == 0)) {
            maxLength = 100;
        } else {
            maxLength = passwordEditor.maxLength;
        }

        // Inflation uses the editor's activity, not the context passed to the constructor; the key
        // buttons are created with that same activity.
        LayoutInflater inflater = LayoutInflater.from(passwordEditor.activity);
        View view = inflater.inflate(R.layout.keyboardview, null);
        setWidth(WC_MATCH);
        setHeight(WC_WRAP);
        setContentView(view);

        // The background is cleared here and set to an empty BitmapDrawable at the end, after
        // outside touch is enabled; PopupWindow needs a non-null background for outside taps to
        // dismiss it on many platform versions.
        setBackgroundDrawable(null);
        rootLayout = (LinearLayout) view.findViewById(R.id.relativeLayout1);
        keyboardLayout = (LinearLayout) view.findViewById(R.id.passwordkeyboard);
        hiddenToggleView = (ImageView) view.findViewById(R.id.iv_hidden);
        // The hide icon dismisses the keyboard through DismissClickListener.
        hiddenToggleView.setOnClickListener(new DismissClickListener(this));

        // Builds the first layout. It also measures the view, which is why popupHeight can be read
        // on the next line before the popup is shown.
        rebuildKeyboard();
        passwordEditor.popupHeight = rootLayout.getMeasuredHeight();
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * A true flag keeps QWERTY order. A false flag runs 26 swaps, each exchanging a random slot
     * with slot 0, so any letter can end up anywhere. For example, pos 5 swaps "y" into slot 0 and
     * "q" into slot 5.
     */
    private void loadLowerLetters(boolean flag) {
        String[] lowerLetters = {"q", "w", "e", "r", "t", "y", "u", "i", "o",
                "p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x",
                "c", "v", "b", "n", "m"};
        if (!flag) {
            Random random = new Random();
            for (int i2 = 0; i2 < 26; i2++) {
                int pos = Math.abs(random.nextInt()) % 26;
                if (pos < lowerLetters.length) {
                    String tmp = lowerLetters[pos];
                    lowerLetters[pos] = lowerLetters[0];
                    lowerLetters[0] = tmp;
                }
            }
        }
        // A new array is built on every call, so a shuffle never carries over from the previous
        // layout.
        letterKeys = lowerLetters;
    }

    /**
     * Clears the old key rows first so that switching layout replaces the keys instead of adding
     * to them. Each branch loads its key order and then builds the rows.
     */
    final void rebuildKeyboard() {
        keyboardLayout.removeAllViews();
        if (keyboardType.equals("num")) {
            // When keyboardEnabled is true the digits stay in fixed order; when it is false they
            // are shuffled. The letter and symbol loaders follow the same rule.
            boolean shuffleEnabled = EditPasswd.keyboardEnabled;
            int[] result = new int[10];
            // result[9] keeps Java's default 0, so the unshuffled order is 1,2,...,9,0 and 0 lands
            // on the single digit key in the bottom row.
            result[0] = 1;
            result[1] = 2;
            result[2] = 3;
            result[3] = 4;
            result[4] = 5;
            result[5] = 6;
            result[6] = 7;
            result[7] = 8;
            result[8] = 9;
            if (!shuffleEnabled) {
                Random random = new Random();
                int i = 0;
                while (i < 10) {
                    // The same shuffle as the letters: ten swaps between a random slot in 0-9 and
                    // slot 0.
                    int index = Math.abs(random.nextInt()) % 10;
                    if (index < result.length) {
                        int tmp = result[index];
                        result[index] = result[0];
                        result[0] = tmp;
                    }
                    i++;
                }
            }
            digitOrder = result;
            buildNumberKeys();
        } else if (keyboardType.equalsIgnoreCase("abc")) {
            // Only exact "ABC" picks uppercase; "abc", "Abc" and other case mixes get lowercase
            // keys.
            if (keyboardType.equals("ABC")) {
                loadUpperLetters(EditPasswd.keyboardEnabled);
            } else {
                loadLowerLetters(EditPasswd.keyboardEnabled);
            }
            buildLetterKeys();
        } else {
            loadSymbols(EditPasswd.keyboardEnabled);
            buildSymbolKeys();
        }
    }

    /**
     * Same shuffle rule as loadLowerLetters, on the uppercase QWERTY list.
     */
    private void loadUpperLetters(boolean flag) {
        String[] uppercaseLetters = {"Q", "W", "E", "R", "T", "Y", "U", "I",
                "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z",
                "X", "C", "V", "B", "N", "M"};
        if (!flag) {
            Random random = new Random();
            int i = 0;
            while (i < 26) {
                int pos = Math.abs(random.nextInt()) % 26;
                if (pos < uppercaseLetters.length) {
                    String tmp = uppercaseLetters[pos];
                    uppercaseLetters[pos] = uppercaseLetters[0];
                    uppercaseLetters[0] = tmp;
                }
                i++;
            }
        }
        letterKeys = uppercaseLetters;
    }

    /**
     * Builds four rows of 10, 9, 9 and 3 buttons. Letters are placed by computed indices into
     * letterKeys, and the third row has shift and delete at its ends.
     */
    private void buildLetterKeys() {
        int buttonsPerRow = 10;
        // offsetY is set to the root view's width in pixels, and every key width below is derived
        // from it. A zero width before layout would give zero or negative key widths.
        passwordEditor.offsetY = passwordEditor.getRootView().getWidth();
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(passwordEditor.activity);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    WC_MATCH, WC_WRAP);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setPadding(0, 0, 0, 0);
            // 第二、三行每行九个按钮
            if (row == 1 || row == 2) {
                // buttonsPerRow carries over between rows, so row 0 uses the initial 10 and rows 1
                // and 2 both use 9.
                buttonsPerRow = 9;
            }
            // 最后一行为功能键
            if (row == 3 && "true".equalsIgnoreCase("true")) {
                // This string test always holds, so the bottom row gets three keys: "123", "符" and
                // confirm.
                buttonsPerRow = 3;
            } else if (row == 3) {
                buttonsPerRow = 2;
            }
            for (int col = 0; col < buttonsPerRow; col++) {
                Button button = new Button(passwordEditor.activity);
                button.setPadding(0, 0, 0, 0);
                button.setTextSize(18);

                // Default width is the screen width minus 110 px of margins, split into ten. With
                // a 1080 px width that is (1080-110)/10 = 97 px.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ((passwordEditor.offsetY - 110) / 10),
                        DeviceUtil.getBaseButtonSize());
                buttonParams.setMargins(5, 0, 5, 20);
                button.setLayoutParams(buttonParams);

                // 设置点击监听
                button.setOnClickListener(keyClickListener);
                if (row == 0) {
                    // In row 0 the index is col, giving letters 0-9.
                    button.setText(String.valueOf(letterKeys[row * buttonsPerRow
                            + col]));
                    button.setBackgroundResource(R.drawable.kb_str_style);
                } else if (row == 1) {

                    // Row 1 is inset by scaled 17 and 15 px and its width divides by 9, so nine
                    // keys span the row under the ten above.
                    rowLayout.setPadding(
                            DeviceUtil.toScaledWidth(17),
                            0,
                            DeviceUtil.toScaledWidth(15),
                            0);
                    buttonParams = new LinearLayout.LayoutParams(
                            ((passwordEditor.offsetY
                                    - DeviceUtil.toScaledWidth(15)
                                    * 2 - 110) / 9),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(5, 0, 5, 20);
                    button.setLayoutParams(buttonParams);
                    // buttonsPerRow+1 restores the stride of 10, so row 1 reads
                    // letterKeys[10+col], indices 10-18.
                    button.setText(String
                            .valueOf(letterKeys[row * (buttonsPerRow + 1) + col]));
                    button.setBackgroundResource(R.drawable.kb_str_style);
                } else if (row == 2) {
                    // Shift and delete each take half of what is left after seven letter keys of
                    // width (W-2*s-75)/9 and 80 px of margin, where s is the scaled 15 px inset.
                    if (row == 2 && col == 0) {
                        buttonParams = new LinearLayout.LayoutParams(
                                ((passwordEditor.offsetY
                                        - ((passwordEditor.offsetY
                                        - DeviceUtil.toScaledWidth(15) * 2 - 75) / 9)
                                        * 7 - 80) / 2),
                                DeviceUtil.getBaseButtonSize());
                        buttonParams.setMargins(5, 0, 5, 0);
                        button.setLayoutParams(buttonParams);
                        button.setId(shiftButtonId);
                        button.setBackgroundResource(R.drawable.kb_str_up_style);
                    } else if (row == 2 && col == buttonsPerRow - 1) {
                        buttonParams = new LinearLayout.LayoutParams(
                                ((passwordEditor.offsetY
                                        - ((passwordEditor.offsetY
                                        - DeviceUtil.toScaledWidth(15) * 2 - 75) / 9)
                                        * 7 - 80) / 2),
                                DeviceUtil.getBaseButtonSize());
                        buttonParams.setMargins(5, 0, 0, 0);
                        button.setLayoutParams(buttonParams);
                        button.setId(deleteButtonId);
                        button.setBackgroundResource(R.drawable.kb_str_del_style);
                    } else if (row * (buttonsPerRow + 1) + col - 2 < 26) {
                        button.setText(String
                                .valueOf(letterKeys[row * (buttonsPerRow + 1)
                                        + col - 2]));
                        button.setBackgroundResource(R.drawable.kb_str_style);
                    }

                } else if (row == 3) {
                    if ("true".equalsIgnoreCase("true")) {
                        if (row == 3 && col == 0) {
                            // With a 1080 px width the unit is (1080-40)/5 = 208 px; "123" and "符"
                            // get 416 px each and confirm gets 208 px.
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY - 40) / 5) * 2,
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 5, 7);
                            button.setLayoutParams(buttonParams);
                            button.setId(numSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("123");
                            button.setBackgroundResource(R.drawable.kb_str_login_num_style);
                        } else if (row == 3 && col == buttonsPerRow - 2) {
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY - 40) / 5) * 2,
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 5, 7);
                            button.setLayoutParams(buttonParams);
                            button.setId(symbolSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("符");
                            button.setBackgroundResource(R.drawable.kb_str_login_num_style);
                        } else if (row == 3 && col == buttonsPerRow - 1) {
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY - 40) / 5),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 0, 7);
                            button.setLayoutParams(buttonParams);
                            button.setId(confirmButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("确定");
                            button.setBackgroundResource(R.drawable.kb_str_login_sure_style);
                        }

                    } else {

                        if (row == 3 && col == 0) {
                            button.setId(numSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY - 40) / 10) * 5,
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 5, 7);
                            button.setLayoutParams(buttonParams);
                            button.setText("123");
                            button.setBackgroundResource(R.drawable.kb_str_ok_style);
                        } else if (row == 3 && col == buttonsPerRow - 1) {
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY - 40) / 10) * 5,
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 5, 7);
                            button.setLayoutParams(buttonParams);
                            button.setId(symbolSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("符");
                            button.setBackgroundResource(R.drawable.kb_str_ok_style);
                        }
                    }
                }
                // Buttons are added in column order, which sets their left-to-right order in the
                // row.
                rowLayout.addView(button);
            }

            // Padding is set again on every row, but always to the same values.
            keyboardLayout.setPadding(5, 0, 5, 3);
            keyboardLayout.addView(rowLayout);
        }
        // Measured height here comes from a fresh measure of these rows.
        measureRootLayout();
        String heightInfo = "strkeyborad" + ":" + rootLayout.getMeasuredHeight();
        DeviceUtil.logSilently();
        // Publishes the measured keyboard height to the editor, which can use it before the popup
        // is shown.
        passwordEditor.popupHeight = rootLayout.getMeasuredHeight();
    }

    /**
     * Same shuffle rule as the letters, with 32 swaps over 32 symbols.
     */
    private void loadSymbols(boolean flag) {
        String[] symbols = {"~", "`", "!", "@", "#", "$", "%", "^", "&", "*",
                "(", ")", "_", "-", "+", "=", "{", "}", "[", "]", "|", "\\",
                ":", ";", "\"", "'", "<", ",", ">", ".", "?", "/"};
        if (!flag) {
            Random random = new Random();
            int i = 0;
            while (i < 32) {
                int pos = Math.abs(random.nextInt()) % 32;
                if (pos < symbols.length) {
                    String tmp = symbols[pos];
                    symbols[pos] = symbols[0];
                    symbols[0] = tmp;
                }
                i++;
            }
        }
        symbolKeys = symbols;
    }

    /**
     * Builds three rows of ten symbol keys and a bottom row of six keys: two symbols, then "123",
     * "ABC", delete and confirm.
     */
    private void buildSymbolKeys() {
        int perRow = 10;
        passwordEditor.offsetY = passwordEditor.getRootView().getWidth();
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(passwordEditor.activity);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    WC_MATCH, WC_WRAP);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setPadding(0, 0, 0, 0);
            // This test always holds, so perRow becomes 6 for the bottom row; rows 0-2 keep the
            // initial 10.
            if (row == 3 && "true".equalsIgnoreCase("true")) {
                perRow = 6;
            } else if (row == 3) {
                perRow = 5;
            }

            for (int col = 0; col < perRow; col++) {
                Button button = new Button(passwordEditor.activity);
                button.setPadding(0, 0, 0, 0);
                button.setTextSize(18);
                // The default width matches the letter layout, (W-110)/10, which is 97 px on a
                // 1080 px width.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ((passwordEditor.offsetY - 110) / 10),
                        DeviceUtil.getBaseButtonSize());
                buttonParams.setMargins(5, 0, 5, 15);
                button.setLayoutParams(buttonParams);

                button.setOnClickListener(symbolClickListener);
                // Rows 0-2 skip to the final else and read symbolKeys[row*10+col], indices 0-29.
                // Only row 3 enters here.
                if (!(row == 0 || row == 1 || row == 2)) {
                    if (row == 3
                            && !"true".equalsIgnoreCase("true")) {
                        if (row == 3 && col == 2) {
                            button.setId(numSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("123");
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize(), 1);
                            buttonParams.setMargins(5, 0, 3, 3);
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_sp_str_ok_style);
                        } else if (row == 3 && col == 3) {
                            button.setId(abcSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("ABC");
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 3, 3);
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_sp_str_ok_style);
                        } else if (row == 3 && col == 4) {
                            button.setId(deleteButtonId);
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 7, 3);
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_sp_str_del_style);
                        } else if (row * 10 + col < 32) {
                            button.setText(String.valueOf(symbolKeys[row * 10
                                    + col]));
                            button.setBackgroundResource(R.drawable.kb_sp_str_style);
                        }
                    } else if (row == 3 && "true".equalsIgnoreCase("true")) {
                        if (row == 3 && col == 2) {
                            button.setId(numSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("123");
                            // Each function key gets a quarter of what remains after two symbol
                            // keys and 60 px of margins. On 1080 px: (1080-97*2-60)/4 = 206 px.
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 3, 3);
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_login_sp_str_style);
                        } else if (row == 3 && col == 3) {
                            button.setId(abcSwitchButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("ABC");
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 3, 3);
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_login_sp_str_style);
                        } else if (row == 3 && col == 4) {
                            button.setId(deleteButtonId);
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            buttonParams.setMargins(5, 0, 8, 3);
                            button.setLayoutParams(buttonParams);

                            button.setBackgroundResource(R.drawable.kb_login_sp_str_del_style);
                        } else if (row == 3 && col == 5) {
                            // Confirm is the only bottom-row key with no margins set, so it keeps
                            // the zero margins of its new LayoutParams.
                            button.setId(confirmButtonId);
                            button.setTextColor(Color.WHITE);
                            button.setText("确定");
                            buttonParams = new LinearLayout.LayoutParams(
                                    ((passwordEditor.offsetY
                                            - ((passwordEditor.offsetY - 110) / 10)
                                            * 2 - 60) / 4),
                                    DeviceUtil.getBaseButtonSize());
                            button.setLayoutParams(buttonParams);
                            button.setBackgroundResource(R.drawable.kb_login_sp_str_ok_style);
                        } else if (row * 10 + col < 32) {
                            button.setText(String.valueOf(symbolKeys[row * 10
                                    + col]));
                            button.setBackgroundResource(R.drawable.kb_sp_str_style);
                        }
                    }
                } else {
                    // Here perRow is 10, so row*perRow+col equals row*10+col.
                    button.setText(String.valueOf(symbolKeys[row * perRow
                            + col]));
                    button.setBackgroundResource(R.drawable.kb_sp_str_style);
                }

                rowLayout.addView(button);
            }
            keyboardLayout.setPadding(5, 0, 5, 3);
            keyboardLayout.addView(rowLayout);
        }
        measureRootLayout();
        passwordEditor.popupHeight = rootLayout.getMeasuredHeight();
    }

    /**
     * Builds a 3x3 grid of digit keys and a five-key bottom row: "符", "ABC", one digit, delete and
     * confirm.
     */
    private void buildNumberKeys() {
        passwordEditor.offsetY = passwordEditor.getRootView().getWidth();
        int perRow = 3;
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(passwordEditor.activity);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    WC_MATCH, WC_WRAP);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);

            // This test always holds, so the bottom row gets five keys.
            if (row == 3 && "true".equalsIgnoreCase("true")) {
                perRow = 5;
            } else if (row == 3) {
                perRow = 4;
            }
            for (int col = 0; col < perRow; col++) {
                Button button = new Button(passwordEditor.activity);
                // Digit keys take black text; function keys switch to white further down.
                button.setPadding(0, 5, 0, 0);
                button.setTextColor(Color.BLACK);
                button.setTextSize(18);

                // 数字键点击监听
                button.setOnClickListener(numberClickListener);
                if (row == 3
                        && col == 0) {
                    // The switch keys share one digit-key width. On 1080 px a digit key is
                    // (1080-6-28)/3 = 348 px, and "符" gets (348-6)/2 = 171 px.
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            ((((passwordEditor.offsetY - 6 - 28) / 3) - 6) / 2),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(7, 5, 3, 5);
                    button.setLayoutParams(buttonParams);
                    button.setId(symbolSwitchButtonId);
                    button.setTextColor(Color.WHITE);
                    button.setText("符");
                    button.setBackgroundResource(R.drawable.kb_num_ok_style);

                    // When the editor is not in password mode, this key is made clickable and
                    // shown with its pressed background; the ABC key below follows the same rule.
                    if (!passwordEditor.passwordMode) {
                        button.setClickable(true);
                        button.setBackgroundResource(R.drawable.kb_num_ok_pressed);
                    }
                } else if (row == 3 && col == 1) {
                    button.setId(abcSwitchButtonId);
                    button.setTextColor(Color.WHITE);
                    button.setText("ABC");
                    // 整个宽度减去横向内边框
                    // 除以3个按钮，再减去按钮间的空隙，因为有两个按钮，还要再除以2 就是ABC的宽度
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            ((((passwordEditor.offsetY - 6 - 28) / 3) - 4) / 2),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(3, 5, 3, 5);
                    button.setLayoutParams(buttonParams);

                    button.setBackgroundResource(R.drawable.kb_num_ok_style);

                    if (!passwordEditor.passwordMode) {
                        button.setClickable(true);
                        button.setBackgroundResource(R.drawable.kb_num_ok_pressed);
                    }
                } else if (row == 3 && col == 2) {
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            ((passwordEditor.offsetY - 6 - 28) / 3),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(5, 5, 5, 5);
                    button.setLayoutParams(buttonParams);
                    // With perRow 5 the index is 3*3+2-2 = 9, so this key shows digitOrder[9],
                    // which is 0 when the digits are not shuffled.
                    if ((row) * (perRow - 2) + col - 2 < 10
                            && "true".equalsIgnoreCase("true")) {

                        button.setText(String.valueOf(digitOrder[row
                                * (perRow - 2) + col - 2]));
                        button.setBackgroundResource(R.drawable.kb_num_style);
                        button.setTypeface(Typeface.DEFAULT_BOLD);

                    } else if ((row) * (perRow - 1) + col - 2 < 10) {

                        button.setText(String.valueOf(digitOrder[row
                                * (perRow - 1) + col - 2]));
                        button.setBackgroundResource(R.drawable.kb_num_style);
                        button.setTypeface(Typeface.DEFAULT_BOLD);

                    }

                } else if (row == 3 && col == 3) {
                    // This test always holds, so delete gets the login-style background and a 5 px
                    // left margin.
                    if ("true".equalsIgnoreCase("true")) {
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                ((((passwordEditor.offsetY - 6 - 28) / 3) - 4) / 2),
                                DeviceUtil.getBaseButtonSize());
                        buttonParams.setMargins(5, 5, 3, 5);
                        button.setLayoutParams(buttonParams);
                        button.setId(deleteButtonId);
                        button.setBackgroundResource(R.drawable.kb_num_login_del_style);
                    } else {
                        button.setId(deleteButtonId);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                ((((passwordEditor.offsetY - 6 - 28) / 3) - 4) / 2),
                                DeviceUtil.getBaseButtonSize());
                        buttonParams.setMargins(3, 5, 3, 5);
                        button.setLayoutParams(buttonParams);
                        button.setBackgroundResource(R.drawable.kb_num_del_style);
                    }
                } else if (row == 3 && col == 4) {
                    // Confirm uses the same half width as delete, so the two together match one
                    // digit key.
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            ((((passwordEditor.offsetY - 6 - 28) / 3) - 4) / 2),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(3, 5, 7, 5);
                    button.setLayoutParams(buttonParams);
                    button.setId(confirmButtonId);
                    button.setTextColor(Color.WHITE);
                    button.setText("确定");
                    button.setBackgroundResource(R.drawable.kb_num_login_sure_style);
                } else if ((row * perRow + col < 10)) {
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                            ((passwordEditor.offsetY - 6 - 28) / 3),
                            DeviceUtil.getBaseButtonSize());
                    buttonParams.setMargins(7, 5, 3, 5);
                    button.setLayoutParams(buttonParams);
                    button.setText(String.valueOf(digitOrder[row * perRow
                            + col]));
                    button.setBackgroundResource(R.drawable.kb_num_style);
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                }

                rowLayout.addView(button);
            }

            // The number layout drops side padding, unlike the letter and symbol layouts.
            keyboardLayout.setPadding(0, 0, 0, 5);
            keyboardLayout.addView(rowLayout);
        }

        // 测量键盘布局以取得实际高度
        measureRootLayout();

        // Same hand-off as the other builders: the editor gets the freshly measured height.
        passwordEditor.popupHeight = rootLayout.getMeasuredHeight();
    }

    /**
     * Measures the keyboard by hand so its height is known before the popup is ever shown. A root
     * layout with no params yet is measured as match-width, wrap-height; a fixed positive height is
     * kept exactly, otherwise height is measured with no limit so it wraps its rows.
     */
    private void measureRootLayout() {
        ViewGroup.LayoutParams p = rootLayout.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(WC_MATCH, WC_WRAP);
        }
        // A parent spec of 0 means UNSPECIFIED mode with no size, so the width spec comes from the
        // params alone rather than from the screen.
        int widthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int heightMeasureSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring updates getMeasuredHeight, which callers read right after this returns.
        rootLayout.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only cancels the editor's toast, if there is one; timer is not touched here.
     */
    public final void cancelTimer() {
        if (passwordEditor.toast != null)
            passwordEditor.toast.cancel();
    }

    /**
     * The Timer is created on first use and then reused, so each call adds another repeating
     * MaskTimerTask alongside any already scheduled. The start and period are fixed by the
     * schedule call below.
     */
    public final void refresh(int delay) {
        if(timer == null){
            timer=new Timer();
        }
        timer.schedule(new MaskTimerTask(this), 1000, 5000); // 延时1s，每隔5秒刷新一次
    }
}
