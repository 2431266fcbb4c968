// Stand-in for the B4A runtime's SpinnerWrapper (absent, served by no registry): a Spinner of
// strings; raises ItemClick(position, value) when the user picks an item, not when code selects one.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        float textSize;
        Integer textColor;
        /** The position last selected by code or already reported. */
        int known;
        final ArrayAdapter<String> adapter;

        public B4ASpinner(Context context) {
            super(context);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return style(super.getView(position, convertView, parent));
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return style(super.getDropDownView(position, convertView, parent));
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        private View style(View v) {
            if (textSize > 0)
                ((TextView) v).setTextSize(textSize);
            if (textColor != null)
                ((TextView) v).setTextColor(textColor);
            return v;
        }
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new B4ASpinner(ba.context));
        super.innerInitialize(ba, eventName, true);
        final B4ASpinner sp = getObject();
        if (ba.subExists(eventName + "_itemclick"))
            sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == sp.known)
                        return;
                    sp.known = position;
                    ba.raiseEvent(sp, eventName + "_itemclick", position, sp.adapter.getItem(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    public void Add(String item) {
        getObject().adapter.add(item);
        if (getSize() == 1)
            setSelectedIndex(0);
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++)
            Add(String.valueOf(items.Get(i)));
    }

    public void Clear() {
        getObject().adapter.clear();
        getObject().known = 0;
    }

    public int getSize() {
        return getObject().adapter.getCount();
    }

    public int IndexOf(String item) {
        return getObject().adapter.getPosition(item);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().known = index;
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : getObject().adapter.getItem(i);
    }

    public void setTextSize(float size) {
        getObject().textSize = size;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }
}
