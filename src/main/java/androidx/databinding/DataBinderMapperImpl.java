/*
 * Adds the app's generated binding mapper to the merged mapper, so data binding can find the app's
 * layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pacs.app.galmenix.com.DataBinderMapperImpl());
  }
}
