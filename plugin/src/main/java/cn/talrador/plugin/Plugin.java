package cn.talrador.plugin;

import org.springframework.context.ApplicationContext;

/**
 * @PackageName: cn.talrador.plugin
 * @ClassName: Plugin
 * @Description: 插件接口
 */
public interface Plugin {

    /**
     * 获取插件名称
     * @return 插件名称
     */
    String getPluginName();

    /**
     * 获取插件描述
     * @return 插件描述
     */
    String getPluginDesc();

    /**
     * 获取插件类型
     * @return 插件类型
     */
    PluginType getPluginType();

    /**
     * 设置Spring上下文
     * @param springApplicationContext Spring应用上下文
     */
    void setSpringApplicationContext(ApplicationContext springApplicationContext);

    /**
     * 获取Spring应用上下文
     * @return ApplicationContext ApplicationContext
     */
    ApplicationContext getSpringApplicationContext();

    /**
     * 获取插件模式
     * @return 插件模式
     */
    default PluginMode getMode() {
        // Every plugin that does not override getMode reports TOOL, so an implementation must
        // override this method to run in any other mode.
        return PluginMode.TOOL;
    }
}
