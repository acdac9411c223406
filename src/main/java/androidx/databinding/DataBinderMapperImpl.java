package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name; it holds the app's own mapper,
 * which brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ky.transfer.DataBinderMapperImpl());
  }
}
