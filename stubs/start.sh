#!/bin/sh
# Starts the app from its launcher inside Robolectric, with the stand-ins on 127.0.0.1; reads its lines on standard input (see README).
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
	-cp target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt) stubs.Start "$@"
