package cn.talrador.plugin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @PackageName: cn.talrador.plugin
 * @ClassName: PluginProperties
 * @Description: 插件属性
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface PluginProperties {
    /**
     * 插件属性列表
     * @return 插件属性列表
     */
    PluginProperty[] value();
}
