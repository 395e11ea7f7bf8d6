package androidx.databinding;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()}; the data-binding
 * compiler normally generates this class. Without the compiler it is written by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's own mapper is merged in, so its layouts resolve through DataBindingUtil.
        addMapper(new com.sellarel.jlimomapprototype.DataBinderMapperImpl());
    }
}
