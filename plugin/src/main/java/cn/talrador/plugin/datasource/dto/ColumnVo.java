package cn.talrador.plugin.datasource.dto;

import lombok.Data;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;

/**
 * @PackageName: cn.talrador.plugin.datasource.dto
 * @ClassName: ColumnVo
 * @Description: 数据源表的列
 */
@Data
@Accessors(chain = true)
@RequiredArgsConstructor(staticName = "of")
public class ColumnVo {
    /**
     * 列名称
     */
    private String name;

    /**
     * 是否可为空
     */
    private boolean nullable;

    /**
     * 序号
     */
    private int sort;

    /**
     * 是否主键
     */
    private boolean pk;

    /**
     * 列类型
     */
    private String type;

    /**
     * 列注释
     */
    private String comment;
}
