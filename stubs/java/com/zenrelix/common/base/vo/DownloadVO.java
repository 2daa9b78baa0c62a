/*
 * Stand-in for the platform's common.base.vo.DownloadVO (the platform cannot be had):
 * the name and download URL of a file.
 */
package com.zenrelix.common.base.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DownloadVO {
    private String name;
    private String url;
}
