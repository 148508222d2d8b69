/*
 * Renders any item type as a two-column row by reading its fields through reflection. The field
 * annotated PhaseLeft fills the title, and the field annotated PhaseRight fills the right-hand
 * text. Items without these annotations show empty text. Every row but the last gets a divider.
 */
package com.ci123.bcmng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.util.annotation.PhaseId;
import com.ci123.bcmng.util.annotation.PhaseLeft;
import com.ci123.bcmng.util.annotation.PhaseRight;

import java.lang.reflect.Field;
import java.util.List;

public class PhaseAdapter<T> extends SimpleBaseAdapter<T>
{
    public PhaseAdapter(Context context, List<T> data)
    {
        super(context, data);
    }

    @Override
    public int getItemResource()
    {
        return R.layout.item_phase_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder)
    {
        TextView title_txt = holder.getView(R.id.title_txt);
        TextView right_txt = holder.getView(R.id.right_txt);
        View bottom_view = holder.getView(R.id.bottom_view);

        T t = data.get(position);
        String left = "", right = "";

        Class clazz = t.getClass();
        // getDeclaredFields returns only fields declared on the item's own class, so annotated
        // fields in a superclass are not found.
        Field[] fields = clazz.getDeclaredFields();
        try
        {
            // Annotated fields must be String-typed. Otherwise the cast throws ClassCastException,
            // which the IllegalAccessException catch does not handle. If several fields carry the
            // same annotation, the last one returned wins.
            for (Field field : fields)
            {
                if (field.getAnnotation(PhaseId.class) != null)
                {
                    // Makes private fields readable so that field.get does not throw
                    // IllegalAccessException.
                    field.setAccessible(true);
                    String id = (String) field.get(t);
                }
                if (field.getAnnotation(PhaseLeft.class) != null)
                {
                    field.setAccessible(true);
                    left = (String) field.get(t);
                }
                if (field.getAnnotation(PhaseRight.class) != null)
                {
                    field.setAccessible(true);
                    right = (String) field.get(t);
                }
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        title_txt.setText(left);
        right_txt.setText(right);

        if (position == getCount() - 1)
        {
            bottom_view.setVisibility(View.GONE);
        }
        else
        {
            bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
