// Stand-in for appcompat's shrunk AlertDialog; its builder e.a hands on to the framework's
// AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {
    /**
     * Unlike appcompat's builder, this extends the framework's AlertDialog.Builder, so b() and c()
     * return the framework's AlertDialog, not appcompat's.
     */
    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        public a a(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a b(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            return create();
        }

        public AlertDialog c() {
            return show();
        }
    }
}
