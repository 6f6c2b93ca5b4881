/*
 * Plays the host's part for the MySQL 5 data source plugin from the command line. It hands the
 * plugin a refreshed Spring context and prints its self-description and the config keys its
 * PluginProperties annotation declares. It then builds a config from three arguments, prints
 * whether it is valid, and lists tables and columns.
 */
package cn.talrador.plugin.example;

import cn.talrador.plugin.PluginProperties;
import cn.talrador.plugin.PluginProperty;
import cn.talrador.plugin.datasource.DataSourcePlugin;
import cn.talrador.plugin.datasource.Mysql5DataSource;
import cn.talrador.plugin.datasource.dto.ColumnVo;
import cn.talrador.plugin.datasource.dto.TableVo;

import java.util.List;
import java.util.Properties;

import org.springframework.context.support.GenericApplicationContext;

/**
 * @PackageName: cn.talrador.plugin.example
 * @ClassName: PluginHostExample
 * @Description: 示例：代替宿主后端加载Mysql5x数据源插件并运行其功能，参数为 url 用户名 密码
 */
public class PluginHostExample {

    public static void main(String[] args) {
        DataSourcePlugin plugin = new Mysql5DataSource();

        // 宿主交给插件Spring应用上下文
        GenericApplicationContext context = new GenericApplicationContext();
        // GenericApplicationContext allows only a single refresh, done here before the plugin gets
        // the context.
        context.refresh();
        plugin.setSpringApplicationContext(context);

        System.out.println("插件名称: " + plugin.getPluginName());
        System.out.println("插件描述: " + plugin.getPluginDesc());
        System.out.println("插件类型: " + plugin.getPluginType());
        System.out.println("插件模式: " + plugin.getMode());
        System.out.println("数据源类型: " + plugin.getType());

        // 插件向宿主要求的配置项
        for (PluginProperty property : plugin.getClass().getAnnotation(PluginProperties.class).value()) {
            System.out.println("配置项: " + property.value() + " (" + property.label() + ")");
        }

        Properties config = new Properties();
        // Arguments must be url, username, password in that order. Fewer than three throws
        // ArrayIndexOutOfBoundsException.
        config.setProperty("url", args[0]);
        config.setProperty("username", args[1]);
        config.setProperty("password", args[2]);
        // The result is only printed, and getTables runs even when it is false.
        System.out.println("配置有效: " + plugin.isValid(config));

        List<TableVo> tables = plugin.getTables(config);
        // Null marks a failed fetch, so nothing is listed.
        if (tables == null) {
            System.out.println("获取表失败");
            return;
        }
        for (TableVo table : tables) {
            // The additional info map prints via its toString, such as engine and row count
            // entries.
            System.out.println("表: " + table.getName() + " " + table.getAdditionalInfo());
            for (ColumnVo column : table.getColumns()) {
                System.out.println("    列: " + column.getName() + " " + column.getType()
                        + " 可空=" + column.isNullable() + " 主键=" + column.isPk()
                        + " 注释=" + column.getComment());
            }
        }
    }
}
