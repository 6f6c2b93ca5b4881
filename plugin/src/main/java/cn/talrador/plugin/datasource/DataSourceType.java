package cn.talrador.plugin.datasource;

/**
 * @PackageName: cn.talrador.plugin.datasource
 * @ClassName: DataSourceType
 * @Description: 数据源类型
 */
public enum DataSourceType {
    /**
     * JDBC数据源
     */
    JDBC
}
