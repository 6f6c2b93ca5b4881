package cn.talrador.plugin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @PackageName: cn.talrador.plugin
 * @ClassName: PluginProperty
 * @Description: 插件属性
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface PluginProperty {
    /**
     * 属性名称
     * @return 属性名称
     */
    String value();

    /**
     * 属性标签
     * @return 属性标签
     */
    String label();

    /**
     * 属性描述
     * @return 属性描述
     */
    String desc() default "";

    /**
     * 属性项
     * @return 属性项
     */
    String[] items() default {};
}
