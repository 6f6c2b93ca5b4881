package cn.talrador.plugin;

/**
 * @PackageName: cn.talrador.plugin
 * @ClassName: PluginMode
 * @Description: 插件模式
 */
public enum PluginMode {
    /**
     * 工具模式
     */
    TOOL
}
