package androidx.databinding;

/** The merged mapper that DataBindingUtil loads, as the data-binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.video.cotton.DataBinderMapperImpl());
  }
}
