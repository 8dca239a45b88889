package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name. The data-binding compiler
 * normally generates it; this build does not run that compiler, so it is kept here. It merges the
 * module mappers; each one's collectDependencies() adds the rest (kit, jalvovo_ui, base adapters),
 * and MergedDataBinderMapper adds each mapper class only once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.zaldedex.cocodake_live_fan.DataBinderMapperImpl());
    addMapper(new jp.co.zaldedex.cocodake_live_kit.DataBinderMapperImpl());
    addMapper(new jp.co.jalvovo.jalvovo_ui.DataBinderMapperImpl());
  }
}
