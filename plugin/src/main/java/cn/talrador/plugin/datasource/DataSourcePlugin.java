package cn.talrador.plugin.datasource;

import cn.talrador.plugin.Plugin;
import cn.talrador.plugin.datasource.dto.TableVo;

import java.util.List;
import java.util.Properties;

/**
 * @PackageName: cn.talrador.plugin.datasource
 * @ClassName: DataSourcePlugin
 * @Description: 数据源插件
 */
public interface DataSourcePlugin extends Plugin {

    /**
     * 获取数据源类型
     * @return 数据源类型
     */
    DataSourceType getType();

    /**
     * 校验数据源配置是否有效
     * @param dataSourceConfig 数据源配置
     * @return 是否有效
     */
    boolean isValid(Properties dataSourceConfig);

    /**
     * 获取数据源表
     * @param dataSourceConfig 数据源配置
     * @return 数据源表列表
     */
    List<TableVo> getTables(Properties dataSourceConfig);
}
