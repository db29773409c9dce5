#!/usr/bin/env bash
# The start: builds if needed, starts the api.php stand-in and runs SplashScreen under
# Robolectric, reading commands from standard input (see README.md).
set -e
cd "$(dirname "$0")"
if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs pom.xml -newer target/classpath.txt -print -quit)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
fi
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.util=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.galranor.emister.start.AppHost
