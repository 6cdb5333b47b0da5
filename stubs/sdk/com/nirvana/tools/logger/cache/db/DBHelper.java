package com.nirvana.tools.logger.cache.db;

/**
 * Stand-in for the Aliyun logger SDK's database helper (not served by a registry); the app uses the
 * class only as a lock object.
 */
public class DBHelper {
}
