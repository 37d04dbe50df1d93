package androidx.databinding;

import android.view.View;

/**
 * A small stand-in for the data-binding runtime (no registry serves it): the table from layout to
 * binding class. The app's table is app.databinding.DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
