// Stand-in for the B4A runtime's ListViewWrapper (absent, served by no registry): a ListView of
// two-line items styled by TwoLinesLayout; raises ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
    /** The labels whose text size, text colour and colour each item copies. */
    public static class TwoLinesLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
    }

    public static class SimpleListView extends ListView {
        final TwoLinesLayout twoLines = new TwoLinesLayout();
        final ArrayList<Object[]> items = new ArrayList<>();
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position)[2];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.addView(line(twoLines.Label.getObject(), (CharSequence) items.get(position)[0]));
                row.addView(line(twoLines.SecondLabel.getObject(), (CharSequence) items.get(position)[1]));
                return row;
            }
        };

        public SimpleListView(Context context) {
            super(context);
            twoLines.Label.setObject(new TextView(context));
            twoLines.SecondLabel.setObject(new TextView(context));
            setAdapter(adapter);
        }

        private TextView line(TextView template, CharSequence text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            tv.setTextColor(template.getTextColors());
            if (template.getBackground() instanceof ColorDrawable)
                tv.setBackgroundColor(((ColorDrawable) template.getBackground()).getColor());
            return tv;
        }
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new SimpleListView(ba.context));
        super.innerInitialize(ba, eventName, true);
        if (ba.subExists(eventName + "_itemclick"))
            getObject().setOnItemClickListener((parent, view, position, id) ->
                    ba.raiseEvent(parent, eventName + "_itemclick", position, parent.getItemAtPosition(position)));
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return getObject().twoLines;
    }

    public void AddTwoLines(CharSequence text1, CharSequence text2) {
        AddTwoLines2(text1, text2, text1);
    }

    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
        getObject().items.add(new Object[] {text1, text2, value});
        getObject().adapter.notifyDataSetChanged();
    }

    public void Clear() {
        getObject().items.clear();
        getObject().adapter.notifyDataSetChanged();
    }
}
