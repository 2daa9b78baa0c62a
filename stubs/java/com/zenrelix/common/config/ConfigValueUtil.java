/*
 * Stand-in for the platform's common.config.ConfigValueUtil (the platform cannot be had):
 * serves the file settings of application.yml.
 */
package com.zenrelix.common.config;

import lombok.Getter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.io.File;

@Component
public class ConfigValueUtil {
    @Value("${config.temporary-file-path}")
    private String temporaryFilePath;
    @Getter
    @Value("${config.file-store-path}")
    private String fileStorePath;
    @Getter
    @Value("${config.file-type}")
    private String fileType;

    /**
     * The folder of temporary files, ending in a separator; created when missing.
     */
    public String getTemporaryFilePath() {
        File folder = new File(temporaryFilePath);
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
