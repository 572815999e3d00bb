package org.ralvoto.dialer.core;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the CPU device entries of /sys/devices/system/cpu/ ("cpu" followed by digits).
 */
final class CpuFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }
}
