#!/usr/bin/env bash
# Part of the Maven build (generate-sources): compiles each stubs/native/NAME.c (the JNI stand-ins that the
# app's System.loadLibrary calls load) into target/native/libNAME.so with the machine's gcc and the JDK's
# JNI headers. Surefire puts target/native on java.library.path.
set -euo pipefail
target=$1
java_home=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/native"
[ -d "$java_home/include" ] || java_home=$(dirname "$java_home")
for source in "$base"/stubs/native/*.c; do
    library=$target/native/lib$(basename "$source" .c).so
    if [ ! -f "$library" ] || [ "$source" -nt "$library" ]; then
        gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" -o "$library" "$source"
    fi
done
