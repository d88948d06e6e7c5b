package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load. It only adds the app's own mapper, which knows
 * the binding of each layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tortenia.brivalor.android.DataBinderMapperImpl());
    }
}
