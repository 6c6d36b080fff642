package com.free.bitcoin.maker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.aa;
import android.support.v7.a.f;
import android.text.Editable;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.bitcoin.maker.R;

import org.xml.sax.XMLReader;

/**
 * Shows one of three HTML text resources picked by the "type" int extra. With no extra, or a type
 * other than 0, 1 or 2, the text view stays empty and the title is unchanged.
 */
public class TextActivity extends f {

    @BindView(R.id.text)
    TextView text;

    /**
     * Holds list state across callbacks, so each fromHtml call gets its own new instance.
     */
    public class ListTagHandler implements Html.TagHandler {
        // toggled on every <li> event, so only one of each opening/closing pair appends text
        boolean firstItem = true;

        // the current list type, "ul" or "ol"
        String listType = null;

        // next number for ordered list items
        int itemNumber = 1;

        @Override
        public void handleTag(boolean opening, String tag,
                              Editable output, XMLReader xmlReader) {

            // check the list tags
            if (tag.equals("ul")) {
                listType = "ul";
            } else if (tag.equals("ol")) {
                listType = "ol";
                itemNumber = 1;
            }

            // check li tag; bullet symbols and numbers are appended manually
            if (tag.equals("li")) {

                // if is unordered list, just add single bullet list
                if (listType.equals("ul")) {

                    if (firstItem) {

                        output.append("\n\t\u2022\t");

                        firstItem = false;

                    } else {

                        firstItem = true;

                    }

                } else if (firstItem) {

                    // For example, the third numbered item appends "\n\t3. ".
                    output.append("\n\t" + itemNumber + ". ");

                    firstItem = false;

                    itemNumber++;

                } else {

                    firstItem = true;

                }

            }

        }

    }

    /**
     * The action bar can be absent, for example with a no-action-bar theme, hence the null check.
     */
    private void setupActionBar() {
        android.support.v7.a.a actionBar = c();
        if (actionBar != null) {
            actionBar.a(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Binding has to happen before the text field is used below.
        ButterKnife.a(this);

        setupActionBar();

        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("type")) {
            return;
        }

        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            // Parsed without ListTagHandler, so list tags in this text get no bullets or numbers.
            text.setText(Html.fromHtml(getString(R.string.privacy_policy)));
            setTitle("Privacy Policy");
        } else if (type == 1) {
            setTitle("Terms of use");
            text.setText(Html.fromHtml(getString(R.string.terms), null, new ListTagHandler()));
        } else if (type == 2) {
            setTitle("BTC FAQ");
            text.setText(Html.fromHtml(getString(R.string.faq), null, new ListTagHandler()));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown. Navigate up one level in the
                // application structure.
                aa.a(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
