package cn.talrador.plugin;

/**
 * @PackageName: cn.talrador.plugin
 * @ClassName: PluginType
 * @Description: 插件类型
 */
public enum PluginType {
    /**
     * 数据源插件
     */
    DATASOURCE
}
