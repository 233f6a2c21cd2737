#!/bin/sh
# Builds if needed, then opens the emulator window on com.mt.vid.Main, with the server
# replacement of stubs/ on a free loopback port; the server stops when the emulator exits.
cd "$(dirname "$0")" || exit 1
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath || exit 1
HOME_DIR="$PWD/target/home-window"
mkdir -p "$HOME_DIR/.microemulator/filesystem/E:"
exec java -Duser.home="$HOME_DIR" -cp "target/classes:$(cat target/classpath)" server.StubServer \
	org.microemu.app.Main --logCallLocation false --quit com.mt.vid.Main
