/*
 * Stores the Spring application context for data source plugins, leaving subclasses to supply
 * name, description, types, validation and table listing.
 */
package cn.talrador.plugin.datasource;

import org.springframework.context.ApplicationContext;

/**
 * @PackageName: cn.talrador.plugin.datasource
 * @ClassName: BaseDataSourcePlugin
 * @Description: 基础数据源插件
 */
public abstract class BaseDataSourcePlugin implements DataSourcePlugin {
    /**
     * Null until setSpringApplicationContext is called, and each later call replaces it.
     */
    private ApplicationContext springApplicationContext;

    /**
     * 获取Spring应用上下文
     *
     * @return Spring应用上下文
     */
    @Override
    public ApplicationContext getSpringApplicationContext() {
        return this.springApplicationContext;
    }

    /**
     * 设置Spring应用上下文
     *
     * @param springApplicationContext Spring应用上下文
     */
    @Override
    public void setSpringApplicationContext(ApplicationContext springApplicationContext) {
        // Passing null is accepted and clears the stored context.
        this.springApplicationContext = springApplicationContext;
    }
}
